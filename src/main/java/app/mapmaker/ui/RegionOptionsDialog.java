/*
 * Shows a three-entry options list for a map point when run. It is built from coordinates, zoom,
 * region name and code, and three flags. The isSaved flag picks the label and icon of the second
 * entry. Every stored value is then passed to a new RegionOptionsListener, which handles the
 * choice.
 */
package app.mapmaker.ui;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

public final class RegionOptionsDialog implements Runnable {
    public final MapEditActivity activity;
    public final boolean isSaved, showAdvanced, showDelete;
    public final int zoom;
    public final String regionName, regionCode;
    public final double latitude, longitude;

    public RegionOptionsDialog(double latitude, double longitude, int zoom, 
            MapEditActivity activity, String name, String code,
            boolean isSaved, boolean showAdvanced, boolean showDelete) {
        this.activity = activity;
        this.isSaved = isSaved;
        this.regionName = name;
        this.regionCode = code;
        this.zoom = zoom;
        this.showAdvanced = showAdvanced;
        this.showDelete = showDelete;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        int DEFAULT_CODE = MapEditActivity.DEFAULT_CODE;
        MapEditActivity a = activity;
        boolean flag = isSaved;
        String[] choices = new String[3];
        choices[0] = a.getString(R.string.menu_zoom_in);
        // isSaved switches the second entry between rename and save, and the icon at index 1
        // follows the same flag.
        choices[1] = a.getString(flag ? R.string.menu_rename_flag : R.string.label_save);
        choices[2] = a.getString(R.string.menu_change_border);
        int[] icons = new int[] {R.drawable.add, flag ? R.drawable.rename : R.drawable.save, R.drawable.edit};
        // All captured fields are passed on unchanged, so the listener works with the same values
        // this runnable was built with.
        util.DialogUtils.showList(a, a.getString(R.string.header_menu_options), 
                choices, icons, new RegionOptionsListener(latitude, longitude, zoom, a, 
                regionName, regionCode, showAdvanced, showDelete, flag));
    }

}
