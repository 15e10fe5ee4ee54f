/*
 * Dispatches menu choices from the region and water body lists, either to dialogs on the activity
 * or to commands for the map script. Both methods read the list entry at pos before branching, so
 * pos must be valid. The list must hold RegionItem entries for onRegionAction and WaterBody
 * entries for onWaterAction, or the cast throws.
 */
package app.mapmaker.ui;

import com.google.android.material.snackbar.Snackbar;
import app.mapmaker.ui2.AppAlertDialog;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import java.util.ArrayList;

public final class RegionActionHandler {
    public final MapEditActivity activity;
    public final ArrayList regions;
    public final AppAlertDialog dialog;

    public RegionActionHandler(MapEditActivity activity, ArrayList regions, AppAlertDialog dialog) {
        this.activity = activity;
        this.regions = regions;
        this.dialog = dialog;
    }

    public final void onRegionAction(int id, int action, int pos, MapListAdapter adapter) {
        int n6 = MapEditActivity.DEFAULT_CODE;
        MapEditActivity a = this.activity;
        a.getClass();
        ArrayList regions = this.regions;
        RegionItem ri = (RegionItem)regions.get(pos);

        if(action == 1) { // Name
            a.showEditTextDialog(id, ri.name, adapter, pos);
        }
        else if(action == 2) {
            AppAlertDialog dialog = this.dialog;
            dialog.dismiss();
            JsCommandBuilder mapApi = a.mapApi;
            mapApi.begin("mapApp.getRegion");
            mapApi.appendInt(id);
            mapApi.evaluate(new MapEditResultCallback(a, id));
        }
        else if(action == 3) {
            AppAlertDialog dialog = this.dialog;
            dialog.dismiss();
            // A map must keep at least one region. With a single entry, a long-duration snackbar
            // (duration 0) shows err_last_region instead of the name dialog.
            if(regions.size() > 1) {
                a.showNameDialog(id);
            } else {
                String message = a.getString(R.string.err_last_region);
                Snackbar snackbar = Snackbar.make(a.getWindow().getDecorView().findViewById(android.R.id.content), message, 0);
                snackbar.view.setAnimationMode(0);
                snackbar.show();
            }
        }
        else if(action == 4) {
            // Unlike actions 2 and 3, the list dialog is not dismissed here.
            a.showConfirmDialog(id, pos, regions.size(), adapter);
        }
        else {
            JsCommandBuilder mapApi = a.mapApi;
            mapApi.begin("mapApp.flyToRegion");
            mapApi.appendInt(id);
            mapApi.appendInt(8);
            mapApi.evaluate(null);
        }
    }

    public final void onWaterAction(int id, int action, int pos, MapListAdapter adapter) {
        int n3 = MapEditActivity.DEFAULT_CODE;
        MapEditActivity a = this.activity;
        a.getClass();
        ArrayList regions = this.regions;
        WaterBody wb = (WaterBody)regions.get(pos);

        // Actions outside 0 to 3 do nothing here, unlike onRegionAction, where they fly to the
        // region.
        if(action == 0) {
            JsCommandBuilder mapApi = a.mapApi;
            mapApi.begin("mapApp.flyToWater");
            mapApi.appendInt(id);
            mapApi.appendInt(8);
            mapApi.evaluate(null);
        }
        else if(action == 1) {
            a.showRenameDialog(id, wb.name, adapter, pos);
        }
        else if(action == 2) {
            JsCommandBuilder mapApi = a.mapApi;
            mapApi.begin("mapApp.flyToWater");
            mapApi.appendInt(id);
            mapApi.appendInt(8);
            mapApi.evaluate(null);
            this.dialog.dismiss();
            a.showSelectionPanel("", id);
        }
        else if(action == 3) {
            // setWaterVisibility receives the visibility after the flip.
            wb.visible ^= true;
            JsCommandBuilder mapApi = a.mapApi;
            mapApi.begin("mapApp.setWaterVisibility");
            mapApi.appendInt(id);
            mapApi.appendBoolean(wb.visible);
            mapApi.evaluate(null);
            // Redraws only this row so that it shows the new visibility.
            adapter.notifyItemChanged(pos);
        }
    }
}
