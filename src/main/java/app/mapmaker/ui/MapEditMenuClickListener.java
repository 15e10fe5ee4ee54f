/*
 * Dispatches the map editor's menu clicks by an action code fixed at construction. Codes 0 and 3
 * build matching arrays of labels and icons and hand them to a list dialog, whose callback is a
 * MapEditCallbacks with code 10 or 8. Code 1 opens the compare list. Code 2 and codes 5 and up
 * send commands through the activity's mapApi builder, which needs begin, then any arguments, then
 * evaluate. Code 4 delegates to the activity, and codes 1, 2 and 3 do nothing unless a country is
 * selected.
 */
package app.mapmaker.ui;

import android.view.View;

import app.mapmaker.menu.HintChoiceCallback;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;

import org.json.JSONException;

public final class MapEditMenuClickListener implements View.OnClickListener {

    public final int action;
    public final MapEditActivity activity;
    
    public MapEditMenuClickListener(MapEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        int DEFAULT_CODE;
        MapEditActivity a = activity;
        String[] choices;
        int[] icons;
        switch(action) {
            case 0:
                DEFAULT_CODE = MapEditActivity.DEFAULT_CODE;
                choices = new String [7];
                choices[0] = a.getString(R.string.menu_region_style);
                choices[1] = a.getString(R.string.menu_edit_markers);
                choices[2] = a.getString(R.string.menu_borders);
                choices[3] = a.getString(R.string.header_menu_options);
                choices[4] = a.getString(R.string.menu_labels);
                choices[5] = a.getString(R.string.menu_state);
                choices[6] = a.getString(R.string.menu_setup_water);
            
                // Icons pair with choices by index, so this array must keep the same length and
                // order as the seven labels above; a new entry needs its icon at the same
                // position.
                icons = new int[] {R.drawable.fill, R.drawable.marker, R.drawable.border,
                        R.drawable.add_circle, R.drawable.label, R.drawable.state, R.drawable.water_gravity_bottom};
                // The callback gets code 10 here and code 8 in case 3, so one class serves both
                // lists and tells them apart by that code.
                util.DialogUtils.showList(a, a.getString(R.string.header_perfrences), 
                        choices, icons, new MapEditCallbacks(a, 10));
                return;
            case 1:
                if(a.selectedCountry != null) {
                    choices = new String[3];
                    choices[0] = a.getString(R.string.header_compare_save);
                    choices[1] = a.getString(R.string.header_compare_with);
                    choices[2] = a.getString(R.string.header_compare_without);
                    icons = new int[] { R.drawable.group, R.drawable.group, R.drawable.group};
                    // The hint strings run in the opposite order to the three choice labels: the
                    // first hint goes with the last choice.
                    String[] reverse = new String[] {
                            a.getString(R.string.hint_compare_without),
                            a.getString(R.string.hint_compare_with),
                            a.getString(R.string.hint_compare_save)
                        };
                    // HintChoiceCallback is built with code 1 and the hint array, and is called
                    // with the picked index.
                    util.DialogUtils.showList(a, a.getString(R.string.menu_compare), choices, icons, new HintChoiceCallback(a, 1, reverse));
                }
                return;
            case 2:
                DEFAULT_CODE = MapEditActivity.DEFAULT_CODE;
                try {
                    if(a.selectedCountry != null) {
                        // Sends flyToCountry with the selected country's id and a fixed 4 as its
                        // second argument, with no result callback.
                        JsCommandBuilder cmd = a.mapApi;
                        cmd.begin("mapApp.flyToCountry");
                        // getInt throws JSONException when the selected country has no integer id;
                        // the catch then shows an internal-error toast ending in 9002, and the map
                        // does not move.
                        cmd.appendInt(a.selectedCountry.getInt("id"));
                        cmd.appendInt(4);
                        cmd.evaluate(null);
                    }
                } catch(JSONException e) {
                    util.DialogUtils.showToast(a, a.getString(R.string.error_internal) + "9002");
                }
                return;
            case 3:
                if(a.selectedCountry != null) {
                    // Eight region style entries, each paired with its icon by position as in case
                    // 0; nothing shows when no country is selected.
                    choices = new String[8];
                    choices[0] = a.getString(R.string.menu_fill_style);
                    choices[1] = a.getString(R.string.menu_surface_style);
                    choices[2] = a.getString(R.string.menu_texture);
                    choices[3] = a.getString(R.string.menu_border_style);
                    choices[4] = a.getString(R.string.menu_colors);
                    choices[5] = a.getString(R.string.menu_style);
                    choices[6] = a.getString(R.string.menu_theme);
                    choices[7] = a.getString(R.string.menu_theme_region);
                    icons = new int[] {R.drawable.fill_style, R.drawable.shade, R.drawable.opacity, 
                            R.drawable.border_style,  R.drawable.palette, R.drawable.brush, 
                            R.drawable.theme, R.drawable.theme_region};
                    util.DialogUtils.showList(a, a.getString(R.string.message_region_style), 
                            choices, icons, new MapEditCallbacks(a, 8));
                }
                return;
            case 4:
                DEFAULT_CODE = MapEditActivity.DEFAULT_CODE;
                a.showAllCountries();
                return;
            // Undo and redo send a bare command with no arguments and no result callback.
            case 5:
                JsCommandBuilder cmd = a.mapApi;
                cmd.begin("mapApp.undo");
                cmd.evaluate(null);
                return;
            // Every code other than 0 to 5 lands here, so an unexpected code sends redo rather
            // than failing.
            default:
                cmd = a.mapApi;
                cmd.begin("mapApp.redo");
                cmd.evaluate(null);
        }
    }
}
