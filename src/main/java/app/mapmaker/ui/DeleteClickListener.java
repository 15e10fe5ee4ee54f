/*
 * Dialog button handler with two behaviours picked by mode. Mode 0 shows a progress dialog and
 * asks the script for the map's save data, handing the result to ScriptResultCallback. Any other
 * mode opens the selection panel with the typed name.
 */
package app.mapmaker.ui;

import android.content.DialogInterface;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MapEditActivity activity;
    public final TextInputEditText nameInput;

    public DeleteClickListener(MapEditActivity activity, TextInputEditText nameInput, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(this.mode) {
            case 0: {
                int n3 = MapEditActivity.DEFAULT_CODE;
                MapEditActivity ma = this.activity;
                // The progress is shown before the request so that it covers the wait for the
                // callback reply.
                util.DialogUtils.showProgress(ma, ma.getString(R.string.progress_metadata), true);
                JsCommandBuilder mapApi = ma.mapApi;
                mapApi.begin("mapApp.getMapSaveData");
                mapApi.evaluate(new ScriptResultCallback(ma, this.nameInput, 1));
                break;
            }
            default: {
                int n5 = MapEditActivity.DEFAULT_CODE;
                MapEditActivity ma = this.activity;
                ma.getClass();
                String wbName = this.nameInput.getEditableText().toString();
                // An id of -1 goes to the panel together with the typed name, whereas the water
                // body path passes an empty name and a real id.
                int wbId = -1;
                ma.showSelectionPanel(wbName, wbId);
                break;
            }
        }
    }
}
