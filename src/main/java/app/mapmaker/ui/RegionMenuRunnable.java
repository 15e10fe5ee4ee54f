/*
 * Shows the context menu for the selected region as a titled list of four actions with icons.
 * Clicks go to a RegionActionListener built with the region id, title and parent id. Nothing
 * appears when no country is selected.
 */
package app.mapmaker.ui;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

public final class RegionMenuRunnable implements Runnable {
    public final MapEditActivity activity;
    public final int regionId;
    public final String title;
    public final int extra;

    public RegionMenuRunnable(MapEditActivity activity, int regionId, String title, int parentId) {
        this.activity = activity;
        this.regionId = regionId;
        this.title = title;
        this.extra = parentId;
    }

    @Override
    public final void run() {
        MapEditActivity ma = this.activity;
        if(ma.selectedCountry != null) {
            String[] labels = new String[]{ma.getString(R.string.btn_contextmenu_edit), ma.getString(R.string.btn_viewObserver), ma.getString(R.string.btn_copy), ma.getString(R.string.btn_removeRegion)};
            // Icons line up with labels by index, so both arrays must keep the same order and
            // length.
            int[] icons = new int[]{R.drawable.ic_edit_light, R.drawable.ic_viewobserver2, R.drawable.ic_copy_light, R.drawable.ic_eraser_light};
            int id = this.regionId;
            String title = this.title;
            RegionActionListener listener = new RegionActionListener(ma, id, title, this.extra);
            util.DialogUtils.showList(ma, title, labels, icons, listener);
        }
    }
}
