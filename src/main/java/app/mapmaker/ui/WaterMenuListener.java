/*
 * Choice callback for a water item that carries its value, a url string and a flag. Choice 0 opens
 * the rename dialog, and 1 opens the selection panel with an empty first argument. Choice 2 sends
 * setWaterVisibility with the value and the flag to the map; other choices do nothing.
 */
package app.mapmaker.ui;

import app.ads.ChoiceCallback;

import com.pelrolix.mapmaker.MapEditActivity;

public final class WaterMenuListener implements ChoiceCallback {
    public final MapEditActivity activity;
    public final int value;
    public final String url;
    public final boolean flag;

    public WaterMenuListener(MapEditActivity activity, int value, String url, boolean flag) {
        this.activity = activity;
        this.value = value;
        this.url = url;
        this.flag = flag;
    }

    @Override
    public void onChoice(int which) {
        int DEFAULT_CODE = MapEditActivity.DEFAULT_CODE;
        MapEditActivity a = activity;
        int value = this.value;
        if(which == 0) {
            a.showRenameDialog(value, url, null, 0);
        } else if(which == 1) {
            a.showSelectionPanel("", value);
        } else if(which == 2) {
            // The builder needs begin first, then the arguments in order, then evaluate; null
            // means no result is read back.
            JsCommandBuilder cmd = a.mapApi;
            cmd.begin("mapApp.setWaterVisibility");
            cmd.appendInt(value);
            cmd.appendBoolean(flag);
            cmd.evaluate(null);
        }
    }
}
