/*
 * Validates the code and name typed into a country dialog and, when both pass, asks the map script
 * whether the code is already used. The answer arrives in CountryCodeCallback, which carries the
 * same dialog, inputs and region on to the edit step. Nothing is sent to the script while either
 * field shows an error.
 */
package app.mapmaker.ui;

import android.view.View;

import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textfield.TextInputEditText;

public final class AddCountryClickListener implements View.OnClickListener {
    public final MapEditActivity activity;
    public final TextInputEditText codeInput, nameInput;
    public final String parentCode;
    public final int regionId;
    public final AppAlertDialog dialog;

    public AddCountryClickListener(MapEditActivity activity, TextInputEditText codeInput, TextInputEditText nameInput, String parentCode, int regionId, AppAlertDialog dialog) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.parentCode = parentCode;
        this.regionId = regionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int n0 = MapEditActivity.DEFAULT_CODE;
        MapEditActivity ca = this.activity;
        ca.getClass();
        String code = this.codeInput.getEditableText().toString(), name = this.nameInput.getEditableText().toString();
        boolean valid = true;
        // Codes must be exactly three characters. For example "AB" sets this error and blocks the
        // lookup, but the name is still checked, so both errors can show at once.
        if(code.length() != 3) {
            this.codeInput.setError(ca.getString(R.string.err_code_length));
            valid = false;
        }
        if(name.isEmpty()) {
            this.nameInput.setError(ca.getString(R.string.err_name_length));
        }
        else if(valid) {
            JsCommandBuilder mapApi = ca.mapApi;
            mapApi.begin("mapApp.countryCodeExists");
            mapApi.appendString(code);
            mapApi.evaluate(new CountryCodeCallback(this.regionId, this.dialog, ca, this.codeInput, this.parentCode, code, name));
        }
    }
}
