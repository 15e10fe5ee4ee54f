/*
 * Handles choices from two region menus, chosen by the constructor used. Kind 0 holds a name
 * string and maps choices 0 to 3 to the edit-text dialog, a getRegion query, the name dialog and
 * the confirm dialog. The getRegion answer goes to MapEditResultCallback. Kind 1 holds a
 * MapListAdapter and, on choice 1, removes the region from the list and from the map.
 */
package app.mapmaker.ui;

import app.ads.ChoiceCallback;
import com.google.android.material.snackbar.Snackbar;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

public final class RegionActionListener implements ChoiceCallback {
    
    public final int kind;
    public final MapEditActivity activity;
    public final Object data;
    public final int id, index;
    
    public RegionActionListener(MapEditActivity activity, int id, String data, int index) {
        kind = 0;
        this.activity = activity;
        this.id = id;
        this.data = data;
        this.index = index;
    }

    public RegionActionListener(MapEditActivity activity, MapListAdapter data, int id, int index) {
        kind = 1;
        this.activity = activity;
        this.data = data;
        this.id = id;
        this.index = index;
    }
    
    @Override
    public void onChoice(int which) {
        MapEditActivity a;
        int index = this.index;
        int id = this.id;
        Object data = this.data;
        switch(kind) {
            case 0:
                a = activity;
                if(which == 0) {
                    a.showEditTextDialog(id, (String)data, null, 0);
                } else if(which == 1) {
                    JsCommandBuilder cmd = a.mapApi;
                    cmd.begin("mapApp.getRegion");
                    cmd.appendInt(id);
                    cmd.evaluate(new MapEditResultCallback(a, id));
                } else if(which == 2) {
                    // The name dialog opens only when index is above 1; an index of 0 or 1 shows a
                    // snackbar message instead.
                    if(index > 1) {
                        a.showNameDialog(id);
                    } else {
                        String message = a.getString(R.string.message_simplify_name);
                        // A duration of 0 is Snackbar.LENGTH_LONG.
                        Snackbar snackbar = Snackbar.make(
                            a.getWindow().getDecorView().findViewById(android.R.id.content),
                            message, 0
                        );
                        // Animation mode 0 is Snackbar's slide mode.
                        snackbar.view.setAnimationMode(0);
                        snackbar.show();
                    }
                } else if(which == 3) {
                    a.showConfirmDialog(id, 0, index, null);
                }
                return;
            default:
                MapListAdapter adapter = (MapListAdapter)data;
                a = activity;
                if(which == 1) {
                    if(adapter != null) {
                        // Here id is the position in the list, while index is the value
                        // removeRegion receives; the map command is sent even when there is no
                        // adapter.
                        adapter.mItems.remove(id);
                        adapter.notifyItemRemoved(id);
                    }
                    JsCommandBuilder cmd = a.mapApi;
                    cmd.begin("mapApp.removeRegion");
                    cmd.appendInt(index);
                    cmd.evaluate(null);
                }
        }
    }
    
}
