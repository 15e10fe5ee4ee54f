package app.mapmaker.ui;

import app.ads.ChoiceCallback;

import com.pelrolix.mapmaker.MapEditActivity;

/**
 * Menu of a tapped marker: 0 zooms to it, 1 renames a saved marker or saves a new one, 2 edits it.
 * The marker is named to the page by its index.
 */
public final class RegionOptionsListener implements ChoiceCallback {
    public final MapEditActivity activity;
    public final int index;
    public final boolean isSaved;

    public RegionOptionsListener(double latitude, double longitude, int index, MapEditActivity activity,
            String name, String code, boolean showAdvanced, boolean showDelete, boolean isSaved) {
        this.index = index;
        this.activity = activity;
        this.isSaved = isSaved;
    }

    @Override
    public void onChoice(int which) {
        String[] functions = {"mapApp.zoomToMarker", isSaved ? "mapApp.renameMarker" : "mapApp.saveMarker",
                "mapApp.editMarker"};
        JsCommandBuilder cmd = activity.mapApi;
        cmd.begin(functions[which]);
        cmd.appendInt(index);
        cmd.evaluate(null);
    }
}
