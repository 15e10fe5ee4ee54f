/*
 * Click handler for three unrelated actions, chosen by mode. Mode 0 asks the map page to join the
 * regions marked visible in a list dialog. Mode 1 hides a panel, restores an icon and sets the
 * page's map mode back to 0. Mode 2, built by the second constructor, saves a chosen language and
 * optional country and then recreates the map list screen. The fields activity, data and dialog
 * are cast to different types in each mode.
 */
package app.mapmaker.ui;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.MapListActivity;
import com.pelrolix.mapmaker.R;

import app.mapmaker.ui2.AppAlertDialog;
import app.mapmaker.ui2.AppDialog;

import java.util.ArrayList;

import org.json.JSONArray;

public final class MultiActionClickListener
implements View.OnClickListener {
    public final KeyEvent.Callback dialog;
    public final BaseMapActivity activity;
    public final Object data;
    public final int mode;

    public MultiActionClickListener(MapEditActivity mapEditActivity, Object object, KeyEvent.Callback callback, int n) {
        this.mode = n;
        this.activity = mapEditActivity;
        this.data = object;
        this.dialog = callback;
    }

    @Override
    public final void onClick(View object) {
        switch (this.mode) {
            default: {
                MapListActivity mapListActivity = (MapListActivity) this.activity;
                AppDialog appDialog = (AppAlertDialog) this.dialog;
                String string2 = (String) this.data;
                int n = MapListActivity.DEFAULT_CODE;
                appDialog.dismiss();
                // Codes longer than two characters are split after the second one, so "enUS"
                // stores language "en" and country "US". A code of two or fewer characters is
                // stored whole as the language, with an empty country.
                if (string2.length() > 2) {
                    String string3 = string2.substring(0, 2);
                    String string4 = string2.substring(2);
                    // Each preference is written with its own edit and a synchronous commit, so
                    // both values are stored before setLocale and recreate run.
                    SharedPreferences.Editor editor = mapListActivity.prefs.edit();
                    editor.putString("locale_lang", string3);
                    editor.commit();
                    SharedPreferences.Editor editor2 = mapListActivity.prefs.edit();
                    editor2.putString("locale_country", string4);
                    editor2.commit();
                    util.AppUtils.setLocale(mapListActivity, string3, string4);
                } else {
                    SharedPreferences.Editor editor = mapListActivity.prefs.edit();
                    editor.putString("locale_lang", string2);
                    editor.commit();
                    SharedPreferences.Editor editor3 = mapListActivity.prefs.edit();
                    editor3.putString("locale_country", "");
                    editor3.commit();
                    util.AppUtils.setLocale(mapListActivity, string2, "");
                }
                // The list screen is recreated so that its views are built again under the new
                // locale.
                mapListActivity.recreate();
                return;
            }
            case 1: {
                MapEditActivity mapEditActivity = (MapEditActivity) this.activity;
                ConstraintLayout constraintLayout = (ConstraintLayout) this.data;
                ImageView imageView = (ImageView) this.dialog;
                int n = MapEditActivity.DEFAULT_CODE;
                // The panel is set to GONE and the icon back to VISIBLE with no animation or color
                // filter, and only then is the toolbar re-enabled and map mode 0 sent.
                constraintLayout.setVisibility(8);
                imageView.clearAnimation();
                imageView.setVisibility(0);
                imageView.clearColorFilter();
                mapEditActivity.setToolbarEnabled(true);
                JsCommandBuilder jsCommandBuilder = mapEditActivity.mapApi;
                jsCommandBuilder.begin("mapApp.setMapMode");
                jsCommandBuilder.appendInt(0);
                jsCommandBuilder.evaluate(null);
                return;
            }
            case 0: {
                MapEditActivity mapEditActivity = (MapEditActivity) this.activity;
                MapListAdapter mapListAdapter = (MapListAdapter) this.data;
                AppAlertDialog appAlertDialog = (AppAlertDialog) this.dialog;
                int n = MapEditActivity.DEFAULT_CODE;
                ArrayList arrayList = (ArrayList) mapListAdapter.mItems;
                JSONArray jSONArray = new JSONArray();
                // Only items with visible set contribute their id. With ids a, b and c where only
                // b is hidden, the array becomes ["a","c"].
                for (int i = 0; i < arrayList.size(); ++i) {
                    RegionItem regionItem = (RegionItem) arrayList.get(i);
                    if (!regionItem.visible) continue;
                    jSONArray.put(regionItem.id);
                }
                // Joining needs at least two regions. With fewer, an error toast is shown and the
                // dialog is not dismissed.
                if (jSONArray.length() < 2) {
                    util.DialogUtils.showToast(mapEditActivity, mapEditActivity.getString(R.string.error_join_regions));
                } else {
                    appAlertDialog.dismiss();
                    JsCommandBuilder jsCommandBuilder = mapEditActivity.mapApi;
                    jsCommandBuilder.begin("mapApp.joinRegions");
                    // The ids travel as the JSON text of the array, passed as a single string
                    // argument.
                    jsCommandBuilder.appendString(jSONArray.toString());
                    jsCommandBuilder.evaluate(null);
                }
                return;
            }
        }
    }

    public MultiActionClickListener(MapListActivity mapListActivity, AppAlertDialog appAlertDialog, String string2) {
        this.mode = 2;
        this.activity = mapListActivity;
        this.dialog = appAlertDialog;
        this.data = string2;
    }
}
