/*
 * Turns a JSON array of regions from the map script into RegionItem entries and appends them to
 * the given list. It then hides the loading panel and has the MapListAdapter sort and redraw. Both
 * modes do the same work; they differ only in the error number shown in the toast, 9007 for mode 0
 * and 9005 for any other mode.
 */
package app.mapmaker.ui;

import android.view.View;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseRegionsRunnable implements Runnable {
    public final int mode;
    public final MapEditActivity context;
    public final String json;
    /**
     * Entries are appended without replacing what the list already holds, so running twice on the
     * same list duplicates them.
     */
    public final ArrayList regions;
    public final View view;
    public final app.mapmaker.recycler.ItemAdapter callback;

    /**
     * run casts callback to MapListAdapter, so any other ItemAdapter fails there.
     */
    public ParseRegionsRunnable(MapEditActivity context, String json, ArrayList regions, View view, app.mapmaker.recycler.ItemAdapter callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.json = json;
        this.regions = regions;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                int n4 = MapEditActivity.DEFAULT_CODE;
                MapEditActivity context = this.context;
                context.getClass();
                try {
                    JSONArray regionArray = new JSONArray(this.json);
                    // Each element must be an object with id, name and area. For example
                    // {"id":3,"name":"A","area":120} adds RegionItem(3, 120, "A").
                    for(int i = 0; i < regionArray.length(); i++) {
                        JSONObject regionObj = regionArray.getJSONObject(i);
                        int id = regionObj.getInt("id");
                        String name = regionObj.getString("name");
                        long area = regionObj.getLong("area");
                        regions.add(new RegionItem(id, area, name));
                    }
                    // 8 is View.GONE. This runs only after every element has parsed, so a bad
                    // element leaves the panel visible.
                    this.view.findViewById(R.id.loadingPanel).setVisibility(8);
                    MapListAdapter adapter = (MapListAdapter)this.callback;
                    adapter.sortItems();
                    adapter.notifyDataSetChanged();
                }
                catch(JSONException ex) {
                    util.DialogUtils.showToast(context, context.getString(R.string.err_message) + "9007");
                }
                return;
            }
            default: {
                int n6 = MapEditActivity.DEFAULT_CODE;
                MapEditActivity context = this.context;
                context.getClass();
                try {
                    JSONArray regionArray = new JSONArray(this.json);
                    for(int i = 0; i < regionArray.length(); i++) {
                        JSONObject regionObj = regionArray.getJSONObject(i);
                        int id = regionObj.getInt("id");
                        String name = regionObj.getString("name");
                        long area = regionObj.getLong("area");
                        regions.add(new RegionItem(id, area, name));
                    }
                    this.view.findViewById(R.id.loadingPanel).setVisibility(8);
                    MapListAdapter adapter = (MapListAdapter)this.callback;
                    adapter.sortItems();
                    adapter.notifyDataSetChanged();
                }
                catch(JSONException ex) {
                    // Same recovery as mode 0, with a different number to tell the two modes
                    // apart.
                    util.DialogUtils.showToast(context, context.getString(R.string.err_message) + "9005");
                }
                return;
            }
        }
    }
}
