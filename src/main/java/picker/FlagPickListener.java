package picker;

import app.mapmaker.storage.MapFiles;
import app.mapmaker.ui.FlagCallback;
import app.mapmaker.ui.JsCommandBuilder;
import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A bundled flag picked in the country-flag dialog: it becomes the country's flag in the map
 * session, the map reloads that flag, and the dialog closes. A failed copy keeps the dialog open.
 */
public final class FlagPickListener implements FlagCallback {
    public final MapEditActivity activity;
    public final String cid;
    public final AppAlertDialog dialog;

    public FlagPickListener(MapEditActivity activity, String cid, AppAlertDialog dialog) {
        this.activity = activity;
        this.cid = cid;
        this.dialog = dialog;
    }

    /** flag is a path under the assets folder flag/, e.g. standard/FRA.png. */
    @Override
    public void onFlagPicked(String flag) {
        File file = new File(MapFiles.getCountryFlagPath(activity.sessionId, cid));
        try (InputStream in = activity.getAssets().open("flag/" + flag)) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            util.DialogUtils.showToast(activity, R.string.error_io);
            return;
        }
        JsCommandBuilder mapApi = activity.mapApi;
        mapApi.begin("mapApp.reloadFlagIcon");
        mapApi.appendString(cid);
        mapApi.evaluate(null);
        dialog.dismiss();
    }
}
