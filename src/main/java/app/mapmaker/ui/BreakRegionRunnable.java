/*
 * Runs on the UI thread after the code lookup for a region break. A "true" reply marks the input
 * with an error and keeps the dialog open. Otherwise it creates a flag for the typed code and asks
 * the script to split the region off under that code and name.
 */
package app.mapmaker.ui;

import app.mapmaker.storage.MapFiles;
import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;

public final class BreakRegionRunnable implements Runnable {
    public final MapEditActivity activity;
    public final String check;
    public final TextInputEditText nameInput;
    public final String parentCode;
    public final int regionId;
    public final String newName;
    public final AppAlertDialog dialog;

    public BreakRegionRunnable(int regionId, AppAlertDialog dialog, MapEditActivity activity, TextInputEditText nameInput, String check, String parentCode, String newName) {
        this.activity = activity;
        this.check = check;
        this.nameInput = nameInput;
        this.parentCode = parentCode;
        this.regionId = regionId;
        this.newName = newName;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        String parentCode = this.parentCode;
        int regionId = this.regionId;
        String newName = this.newName;
        int n6 = MapEditActivity.DEFAULT_CODE;
        MapEditActivity ma = this.activity;
        ma.getClass();
        String check = this.check;
        // check is the raw script reply. Only the exact string "true" counts as a clash; any other
        // value goes ahead.
        if(check.equals("true")) {
            String errRegion = ma.getString(R.string.err_region_exists);
            this.nameInput.setError(errRegion);
            return;
        }

        try {
            // parentCode holds the typed code here, passed on from NameValueCallback.
            MapFiles.createFlag(ma.sessionId, parentCode, ma.flagVariant);
            JsCommandBuilder mapApi = ma.mapApi;
            mapApi.begin("mapApp.breakRegionFromCountry");
            mapApi.appendInt(regionId);
            mapApi.appendString(parentCode);
            mapApi.appendString(newName);
            mapApi.evaluate(null);
        }
        catch(IOException ex) {
            // On failure the script call is skipped, yet the dialog below is still dismissed.
            util.DialogUtils.showToast(ma, R.string.err_create_dir);
        }
        this.dialog.dismiss();
    }
}
