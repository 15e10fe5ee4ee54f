/*
 * Dialog button handler that removes a region's stored background file and then tells the map
 * script to refresh that region's background, with no new image given.
 */
package app.mapmaker.ui;

import android.content.DialogInterface;

import app.mapmaker.storage.MapFiles;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import java.io.IOException;

public final class BackgroundSetListener implements DialogInterface.OnClickListener {
    public final MapEditActivity activity;
    public final String path;
    public final int regionId;

    public BackgroundSetListener(int regionId, MapEditActivity context, String filename) {
        this.activity = context;
        this.path = filename;
        this.regionId = regionId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String filename = this.path;
        int n4 = MapEditActivity.DEFAULT_CODE;
        MapEditActivity context = this.activity;
        context.getClass();
        try {
            // If the delete throws, the script is not called and only a toast is shown, so the map
            // keeps its current background.
            MapFiles.deleteBackground(context.sessionId, filename);
            JsCommandBuilder mapApi = context.mapApi;
            mapApi.begin("mapApp.editCountryBackground");
            mapApi.appendInt(this.regionId);
            mapApi.evaluate(null);
        }
        catch(IOException ex) {
            util.DialogUtils.showToast(context, R.string.err_create_dir);
        }
    }
}
