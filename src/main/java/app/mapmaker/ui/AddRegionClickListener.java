/*
 * Applies the same input checks as the country dialog, but the lookup reply goes to
 * NameValueCallback. That path leads to breaking the region out into a new country with the typed
 * code and name.
 */
package app.mapmaker.ui;

import android.view.View;

import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textfield.TextInputEditText;

public final class AddRegionClickListener implements View.OnClickListener {
    public final MapEditActivity ma;
    public final TextInputEditText codeInput, nameInput;
    public final int regionId;
    public final AppAlertDialog dialog;

    public AddRegionClickListener(MapEditActivity a, TextInputEditText codeInput, TextInputEditText nameInput, int regionId, AppAlertDialog dialog) {
        this.ma = a;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.regionId = regionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int defaultCode = MapEditActivity.DEFAULT_CODE;
        MapEditActivity a = this.ma;
        String code = this.codeInput.getEditableText().toString(), name = this.nameInput.getEditableText().toString();
        int valid = 1;

        if(code.length() != 3) {
            this.codeInput.setError(a.getString(R.string.err_code_length));
            valid = 0;
        }
        if(name.isEmpty()) {
            this.nameInput.setError(a.getString(R.string.err_name_length));
        }
        else if(valid == 1) {
            JsCommandBuilder mapApi = a.mapApi;
            mapApi.begin("mapApp.countryCodeExists");
            mapApi.appendString(code);
            // NameValueCallback keeps the code input as its nameInput and the code as its
            // parentCode, so a clash error later lands on the code field.
            mapApi.evaluate(new NameValueCallback(a, this.codeInput, code, this.regionId, name, this.dialog));
        }
    }
}
