/*
 * Runnable that fills an adapter's backing list in one of two ways, chosen by mode. Mode 0 adds
 * the flag images for the editor's current flag variant, refreshes the adapter and hides one view
 * of the given layout. Any other mode rebuilds the saved-map list. It reads each map's info file
 * from the saved-maps folder, builds a MapItem per valid entry, sorts and refreshes the adapter,
 * and then either shows an empty message or hides the text view. The list and adapter belong to
 * the calling activity and are changed in place.
 */
package app.mapmaker.ui;

import android.view.View;

import com.pelrolix.mapmaker.MapApp;
import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.MapListActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.mapmaker.recycler.ItemAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sorting.ItemComparator;
import app.mapmaker.storage.MapFiles;

public final class MapListLoader
implements Runnable {
    public final ItemAdapter adapter;
    public final ArrayList list;
    public final BaseMapActivity target;
    public final int mode;
    public final View view;

    public MapListLoader(BaseMapActivity baseMapActivity, ArrayList arrayList, MarkerListAdapter markerListAdapter, View view, int n) {
        this.mode = n;
        this.target = baseMapActivity;
        this.list = arrayList;
        this.adapter = markerListAdapter;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MapEditActivity mapEditActivity = (MapEditActivity) this.target;
                ItemAdapter itemAdapter = (MarkerListAdapter) this.adapter;
                // Mode 0 appends without clearing, so running it twice lists each flag twice.
                this.list.addAll(MapFiles.listFlags(mapEditActivity.flagVariant));
                itemAdapter.notifyDataSetChanged();
                this.view.findViewById(2131231208).setVisibility(8);
                return;
            }
            default: {
                MapListActivity mapListActivity = (MapListActivity) this.target;
                MarkerListAdapter markerListAdapter = (MarkerListAdapter) this.adapter;
                MaterialTextView materialTextView = (MaterialTextView) this.view;
                int n = MapListActivity.DEFAULT_CODE;
                try {
                    JSONArray jSONArray = new JSONArray();
                    File file = MapApp.getInstance().getExternalFilesDir(null);
                    // File.list returns null when the folder is missing or unreadable. The loop
                    // condition then skips reading, and the empty list leads to the no-maps
                    // message.
                    String[] stringArray = new File(file, "map_saved").list();
                    for (int i = 0; stringArray != null && i < stringArray.length; ++i) {
                        try {
                            String content = util.FileUtils.readText(MapFiles.getMapPath(stringArray[i]) + "/map_info.json");
                            jSONArray.put(new JSONObject(content));
                        }
                        catch (IOException | JSONException throwable) {
                            MapFiles.deleteQuietly(stringArray[i]);
                        }
                    }
                    // The list is cleared only after every file has been read, so the old items
                    // stay in place while the folder is scanned.
                    this.list.clear();
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        // Each info object needs id, title, countries, regions and modified. A
                        // map whose info lacks a key is left out; the others still load.
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        try {
                            String id = jSONObject.getString("id");
                            String string = jSONObject.getString("title");
                            int n2 = jSONObject.getInt("countries");
                            int n3 = jSONObject.getInt("regions");
                            long l = jSONObject.getLong("modified");
                            MapItem mapItem = new MapItem();
                            mapItem.id = id;
                            mapItem.title = string;
                            mapItem.countries = n2;
                            mapItem.regions = n3;
                            mapItem.modified = l;
                            this.list.add(mapItem);
                        }
                        catch (JSONException jSONException) {
                        }
                    }
                    // Sorting is applied to the adapter's own items with comparator mode 3, and
                    // the adapter is then notified once.
                    Collections.sort((ArrayList) markerListAdapter.items, new ItemComparator(3, markerListAdapter));
                    markerListAdapter.notifyDataSetChanged();
                    if (this.list.isEmpty()) {
                        materialTextView.setText(mapListActivity.localizedContext.getString(R.string.message_no_maps));
                    } else {
                        materialTextView.setVisibility(8);
                    }
                    // Requiring that the activity is neither loading nor refreshing keeps
                    // onMapsAvailable(false) from running while another load or refresh is still
                    // in progress.
                    if (markerListAdapter.getItemCount() > 0 && !mapListActivity.isLoading && !mapListActivity.isRefreshing) {
                        mapListActivity.onMapsAvailable(false);
                    }
                }
                catch (JSONException jSONException) {
                    // This branch is reached when an entry cannot be fetched as an object. The
                    // toast carries code 8001, and by then the list may already be cleared.
                    util.DialogUtils.showToast(mapListActivity, mapListActivity.getString(R.string.error_internal) + "8001");
                }
                return;
            }
        }
    }
}
