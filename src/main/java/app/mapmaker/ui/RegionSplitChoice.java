/*
 * Acts on the answer to a split prompt. Choice 1 asks the map script to split the multi-polygon
 * region; any other choice opens RegionSplitActivity for the region by name.
 */
package app.mapmaker.ui;

import android.content.Intent;

import app.ads.ChoiceCallback;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.RegionSplitActivity;

public final class RegionSplitChoice implements ChoiceCallback {
    public final MapEditActivity activity;
    public final int regionId;
    public final String regionName;

    public RegionSplitChoice(int regionId, MapEditActivity activity, String regionName) {
        this.activity = activity;
        this.regionId = regionId;
        this.regionName = regionName;
    }

    @Override
    public final void onChoice(int choice) {
        MapEditActivity a = this.activity;
        if(choice == 1) {
            JsCommandBuilder mapApi = a.mapApi;
            mapApi.begin("mapApp.splitMultiPolygonRegion");
            mapApi.appendInt(this.regionId);
            mapApi.evaluate(null);
            return;
        }

        int n1 = MapEditActivity.DEFAULT_CODE;
        a.getClass();
        // Only the name travels in the intent, under "region". regionId is not used on this path,
        // and the activity is started through themePickerLauncher.
        Intent splitIntent = new Intent(a, RegionSplitActivity.class);
        splitIntent.putExtra("region", this.regionName);
        a.themePickerLauncher.launch(splitIntent);
    }
}
