/*
 * Receives the script's reply to the code lookup made when breaking off a region. It posts a
 * BreakRegionRunnable carrying that reply to the UI thread through runOnUiThread.
 */
package app.mapmaker.ui;

import android.webkit.ValueCallback;

import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class NameValueCallback implements ValueCallback {
    public final MapEditActivity activity;
    public final TextInputEditText nameInput;
    public final String parentCode;
    public final int regionId;
    public final String newName;
    public final AppAlertDialog dialog;

    public NameValueCallback(MapEditActivity activity, TextInputEditText nameInput, String parentCode, int regionId, String newName, AppAlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.parentCode = parentCode;
        this.regionId = regionId;
        this.newName = newName;
        this.dialog = dialog;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String exists = (String)value;
        int n1 = MapEditActivity.DEFAULT_CODE;
        MapEditActivity a = this.activity;
        a.getClass();
        // The reply is passed as the check argument. The stored parentCode (the typed code) and
        // newName follow it in constructor order.
        a.runOnUiThread(new BreakRegionRunnable(this.regionId, this.dialog, a, this.nameInput, exists, this.parentCode, this.newName));
    }
}
