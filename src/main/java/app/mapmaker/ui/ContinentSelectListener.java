/*
 * Receives the answer from the high-resolution warning dialog and starts map creation: selector 1
 * passes false to createMap, and any other value passes true.
 */
package app.mapmaker.ui;

import com.pelrolix.mapmaker.ContinentCountrySelectActivity;

import app.ads.ChoiceCallback;

public final class ContinentSelectListener implements ChoiceCallback {
    public final ContinentCountrySelectActivity activity;

    public ContinentSelectListener(ContinentCountrySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoice(int selector) {
        ContinentCountrySelectActivity self = activity;
        boolean editMode = !(selector == 1);
        self.createMap(editMode);
        return;
    }
}
