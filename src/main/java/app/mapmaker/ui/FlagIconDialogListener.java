/*
 * Dialog button handler with two behaviours, picked by the constructor that built it. The activity
 * form deletes an imported flag file for the current session and tells the map page to reload that
 * flag's icon. The callback form sets an app flag under the given key to true and then reports
 * choice 0. The target field holds either the activity or the callback, and mode decides which
 * cast is applied.
 */
package app.mapmaker.ui;

import android.content.DialogInterface;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import app.ads.ChoiceCallback;

import java.io.IOException;

import app.mapmaker.storage.MapFiles;

public final class FlagIconDialogListener
implements DialogInterface.OnClickListener {
    public final String path;
    public final Object target;
    public final int mode;

    public FlagIconDialogListener(MapEditActivity mapEditActivity, String string2) {
        this.mode = 0;
        this.target = mapEditActivity;
        this.path = string2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            case 0: {
                MapEditActivity mapEditActivity = (MapEditActivity) this.target;
                int n2 = MapEditActivity.DEFAULT_CODE;
                try {
                    // keeps the IOException handler below reachable for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // If the delete throws, the reload command is skipped and only the I/O error
                    // toast is shown.
                    util.FileUtils.delete(MapFiles.importFlag(mapEditActivity.sessionId, this.path));
                    JsCommandBuilder jsCommandBuilder = mapEditActivity.mapApi;
                    jsCommandBuilder.begin("mapApp.reloadFlagIcon");
                    jsCommandBuilder.appendString(this.path);
                    jsCommandBuilder.evaluate(null);
                }
                catch (IOException iOException) {
                    util.DialogUtils.showToast(mapEditActivity, R.string.error_io);
                }
                return;
            }
            default: {
                ChoiceCallback choiceCallback = (ChoiceCallback) this.target;
                try {
                    // A failed write is ignored, so the callback below still receives 0 in either
                    // case. A null callback is simply skipped.
                    util.AppUtils.setFlag(this.path, true);
                }
                catch (IOException iOException) {}
                if (choiceCallback != null) {
                    choiceCallback.onChoice(0);
                }
                return;
            }
        }
    }

    public FlagIconDialogListener(String string2, ChoiceCallback choiceCallback) {
        this.mode = 1;
        this.path = string2;
        this.target = choiceCallback;
    }
}
