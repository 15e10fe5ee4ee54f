/*
 * Applies a country edit on the UI thread after the code lookup. Its oldName and newName hold the
 * old and the typed codes, flag holds the lookup reply and extra holds the typed name. A changed
 * code that already exists is refused with an error on the input. Otherwise a changed code first
 * gets a new flag and a cleared background, and then the script renames the region.
 */
package app.mapmaker.ui;

import app.mapmaker.storage.MapFiles;
import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;

public final class EditCountryRunnable implements Runnable {
    public final MapEditActivity activity;
    public final String oldName;
    public final String newName;
    public final String flag;
    public final TextInputEditText nameInput;
    public final int regionId;
    public final String extra;
    public final AppAlertDialog dialog;

    public EditCountryRunnable(int regionId, AppAlertDialog dialog, MapEditActivity activity, TextInputEditText nameInput, String oldName, String newName, String isWaterBody, String parentCode) {
        this.activity = activity;
        this.oldName = oldName;
        this.newName = newName;
        this.flag = isWaterBody;
        this.nameInput = nameInput;
        this.regionId = regionId;
        this.extra = parentCode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int n4 = MapEditActivity.DEFAULT_CODE;
        MapEditActivity ma = this.activity;
        ma.getClass();
        String oldName = this.oldName;
        String newName = this.newName;
        // An unchanged code skips the clash test, so keeping the same code is allowed even when
        // the reply is "true".
        if(!oldName.equals(newName) && this.flag.equals("true")) {
            String errRegion = ma.getString(R.string.err_region_exists);
            this.nameInput.setError(errRegion);
            return;
        }

        int regionId = this.regionId;
        if(!(oldName.equals(newName))) {
            try {
                MapFiles.createFlag(ma.sessionId, newName, ma.flagVariant);
                MapFiles.deleteBackground(ma.sessionId, newName);
                JsCommandBuilder mapApi = ma.mapApi;
                mapApi.begin("mapApp.editCountryBackground");
                mapApi.appendInt(regionId);
                mapApi.evaluate(null);
            }
            catch(IOException ignore) {}
        }

        JsCommandBuilder mapApi = ma.mapApi;
        mapApi.begin("mapApp.editCountryName");
        mapApi.appendInt(regionId);
        mapApi.appendString(newName);
        mapApi.appendString(this.extra);
        // The dialog closes only on this path; the clash branch returns with it still open.
        mapApi.evaluate(null);
        this.dialog.dismiss();
    }
}
