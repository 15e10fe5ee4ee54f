/*
 * Receives the script's reply to the country code lookup and hands it to an EditCountryRunnable.
 * The work is posted through runOnUiThread, so the views are touched on the UI thread.
 */
package app.mapmaker.ui;

import android.webkit.ValueCallback;

import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class CountryCodeCallback implements ValueCallback {
    public final MapEditActivity activity;
    public final String parentCode;
    public final String code;
    public final TextInputEditText nameInput;
    public final int regionId;
    public final String newName;
    public final AppAlertDialog dialog;

    public CountryCodeCallback(int regionId, AppAlertDialog dialog, MapEditActivity activity, TextInputEditText codeInput, String parentCode, String newCode, String newName) {
        this.activity = activity;
        this.parentCode = parentCode;
        this.code = newCode;
        // The code input is stored under nameInput, so errors raised later mark the code field.
        this.nameInput = codeInput;
        this.regionId = regionId;
        this.newName = newName;
        this.dialog = dialog;
    }

    @Override
    public final void onReceiveValue(Object val) {
        String exists = (String)val;
        int n1 = MapEditActivity.DEFAULT_CODE;
        MapEditActivity a = this.activity;
        a.getClass();
        // The argument order maps parentCode to oldName, the typed code to newName, the reply to
        // the flag and the typed name to extra.
        a.runOnUiThread(new EditCountryRunnable(this.regionId, this.dialog, a, this.nameInput, this.parentCode, this.code, exists, this.newName));
    }
}
