/*
 * Receives string results from the map page's script calls and turns them into list items for an
 * adapter. Mode 0 parses countries, and mode 3 and above parse water bodies; both append to the
 * shared list and then post a ViewUpdateRunnable to the UI thread to refresh the view. Modes 1 and
 * 2 pass the raw string unparsed to a ParseRegionsRunnable on the UI thread. The list is appended
 * to and never cleared in this class, so repeated deliveries add to what is already there.
 */
package app.mapmaker.ui;

import android.view.View;
import android.webkit.ValueCallback;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import app.mapmaker.ui2.ViewUpdateRunnable;

import java.util.ArrayList;

import app.mapmaker.recycler.ItemAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MapDataCallback
implements ValueCallback {
    public final ItemAdapter target;
    public final ArrayList list;
    public final MapEditActivity activity;
    public final View view;
    public final int mode;

    public MapDataCallback(MapEditActivity mapEditActivity, ArrayList arrayList, View view, ItemAdapter itemAdapter, int n) {
        this.mode = n;
        this.activity = mapEditActivity;
        this.list = arrayList;
        this.view = view;
        this.target = itemAdapter;
    }

    @Override
    public final void onReceiveValue(Object object) {
        switch (this.mode) {
            case 0: {
                RegionAdapter regionAdapter = (RegionAdapter) this.target;
                String string2 = (String)object;
                int n = MapEditActivity.DEFAULT_CODE;
                try {
                    // The value must be a JSON array of objects with name, cid and area. For
                    // example, [{"name":"A","cid":"x","area":120}] adds one CountryItem with id
                    // "x", name "A" and area 120.
                    JSONArray jSONArray = new JSONArray(string2);
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string3 = jSONObject.getString("name");
                        String string4 = jSONObject.getString("cid");
                        long l = jSONObject.getLong("area");
                        CountryItem countryItem = new CountryItem();
                        countryItem.id = string4;
                        countryItem.name = string3;
                        countryItem.area = l;
                        this.list.add(countryItem);
                    }
                    this.activity.runOnUiThread(new ViewUpdateRunnable(this.view, 7, regionAdapter));
                }
                catch (JSONException jSONException) {
                    // A parse error part way through keeps the items already added in the list,
                    // skips the view refresh and shows an internal-error toast with code 9010.
                    util.DialogUtils.showToast(this.activity, this.activity.getString(R.string.error_internal) + "9010");
                }
                return;
            }
            case 1: {
                MapListAdapter mapListAdapter = (MapListAdapter) this.target;
                String string6 = (String)object;
                int n = MapEditActivity.DEFAULT_CODE;
                // Modes 1 and 2 differ only in the last argument handed to ParseRegionsRunnable (1
                // here, 0 below); all parsing happens there, on the UI thread.
                this.activity.runOnUiThread(new ParseRegionsRunnable(this.activity, string6, this.list, this.view, mapListAdapter, 1));
                return;
            }
            case 2: {
                MapListAdapter mapListAdapter = (MapListAdapter) this.target;
                String string5 = (String)object;
                int n = MapEditActivity.DEFAULT_CODE;
                this.activity.runOnUiThread(new ParseRegionsRunnable(this.activity, string5, this.list, this.view, mapListAdapter, 0));
                return;
            }
            default: {
                MapListAdapter mapListAdapter = (MapListAdapter) this.target;
                String string7 = (String)object;
                int n = MapEditActivity.DEFAULT_CODE;
                try {
                    JSONArray jSONArray = new JSONArray(string7);
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        int n2 = jSONObject.getInt("id");
                        String string8 = jSONObject.getString("label");
                        boolean bl = jSONObject.getBoolean("hide");
                        WaterBody waterBody = new WaterBody();
                        waterBody.id = n2;
                        waterBody.name = string8;
                        // The page reports a hide flag, which is stored inverted:
                        // {"id":4,"label":"L","hide":true} becomes a WaterBody with id 4, name "L"
                        // and visible false.
                        waterBody.visible = !bl;
                        this.list.add(waterBody);
                    }
                    // Refresh code 8 is used for water bodies where the country branch uses 7. On
                    // a JSON error the same 9010 toast is shown and no refresh is posted.
                    this.activity.runOnUiThread(new ViewUpdateRunnable(this.view, 8, mapListAdapter));
                }
                catch (JSONException jSONException) {
                    util.DialogUtils.showToast(this.activity, this.activity.getString(R.string.error_internal) + "9010");
                }
                return;
            }
        }
    }
}
