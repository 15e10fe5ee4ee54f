/*
 * Dialog button handler that renames a region (mode 0) or a water body (any other mode) in the map
 * script. It then copies the new name into the list adapter's item and redraws that row. The two
 * modes differ only in the script command. The local update depends on the adapter's own mMode,
 * not on this listener's mode.
 */
package app.mapmaker.ui;

import android.content.DialogInterface;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MapEditActivity activity;
    public final TextInputEditText nameInput;
    public final int regionId;
    public final app.mapmaker.recycler.ItemAdapter holder;
    public final int position;

    public RenameClickListener(MapEditActivity activity, TextInputEditText nameInput, int regionId, app.mapmaker.recycler.ItemAdapter holder, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.nameInput = nameInput;
        this.regionId = regionId;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(this.mode) {
            case 0: {
                int n3 = MapEditActivity.DEFAULT_CODE;
                MapEditActivity mea = this.activity;
                mea.getClass();
                // holder is cast to MapListAdapter, so any other ItemAdapter type throws here.
                MapListAdapter adapter = (MapListAdapter)this.holder;
                // The text is sent as typed, with no length check in this method.
                String name = this.nameInput.getEditableText().toString();
                int id = this.regionId;
                JsCommandBuilder mapApi = mea.mapApi;
                mapApi.begin("mapApp.editRegionName");
                mapApi.appendInt(id);
                mapApi.appendString(name);
                // The script is told first; the list is then patched in place rather than
                // reloaded.
                mapApi.evaluate(null);
                int pos = this.position;
                // With a null adapter, only the script call happens.
                if(adapter != null) {
                    List items = adapter.mItems;
                    int type = adapter.mMode;
                    // mMode 0 means the adapter holds RegionItem entries, and any other value
                    // means WaterBody entries. A mismatch throws ClassCastException.
                    switch(type) {
                        case 0: {
                            // position must still point at the same entry as when the dialog
                            // opened, or a different row gets renamed.
                            RegionItem ri = (RegionItem)items.get(pos);
                            ri.name = name;
                            adapter.notifyItemChanged(pos);
                            break;
                        }
                        default: {
                            WaterBody wb = (WaterBody)items.get(pos);
                            wb.name = name;
                            adapter.notifyItemChanged(pos);
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                int n6 = MapEditActivity.DEFAULT_CODE;
                MapEditActivity mea = this.activity;
                mea.getClass();
                MapListAdapter adapter = (MapListAdapter)this.holder;
                String name = this.nameInput.getEditableText().toString();
                int id = this.regionId;
                JsCommandBuilder mapApi = mea.mapApi;
                // Same steps as mode 0 but with the water command; the adapter branch is again
                // picked by the adapter's own mMode.
                mapApi.begin("mapApp.editWaterName");
                mapApi.appendInt(id);
                mapApi.appendString(name);
                mapApi.evaluate(null);
                int pos = this.position;
                if(adapter != null) {
                    List items = adapter.mItems;
                    int type = adapter.mMode;
                    switch(type) {
                        case 0: {
                            RegionItem ri = (RegionItem)items.get(pos);
                            ri.name = name;
                            adapter.notifyItemChanged(pos);
                            break;
                        }
                        default: {
                            WaterBody wb = (WaterBody)items.get(pos);
                            wb.name = name;
                            adapter.notifyItemChanged(pos);
                            break;
                        }
                    }
                }
            }
        }
    }
}
