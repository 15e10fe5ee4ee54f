/*
 * One click listener shared by many views. The constructor stores a kind code and two untyped
 * references, and onClick picks a branch by kind and casts target and extra to the types that
 * branch expects. Most branches drive the embedded map through a JsCommandBuilder: begin names a
 * script call, the append methods add comma-separated arguments, and evaluate runs it. Other
 * branches change widgets, open store pages or return a result to the calling activity. Any kind
 * other than 0 to 9 falls into the theme branch.
 */
package app.mapmaker.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Size;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrolix.mapmaker.ContinentCountrySelectActivity;
import com.pelrolix.mapmaker.CountryBoundaryFixActivity;
import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.MapListActivity;
import com.pelrolix.mapmaker.MarkerListActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.mapmaker.ui2.ActivityHost;
import app.mapmaker.ui2.AppAlertDialog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickHandler implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick. target and extra must match that branch's casts, or the click
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ContinentCountrySelectActivity mapActivity = (ContinentCountrySelectActivity) target;
                MaterialButton botton = (MaterialButton) extra;

                boolean enabled = false;
                // The start button is disabled on the first tap and is not enabled again anywhere
                // in this method.
                botton.setEnabled(enabled);

                enabled = false;
                // The dialog is skipped when high resolution is off, or when both window sides are
                // at least 1000. With high resolution on and a 720 by 1600 window, the width fails
                // the test, so the choice dialog appears and its answer reaches createMap through
                // ContinentSelectListener.
                Size layout = util.AppUtils.getWindowSize(mapActivity, enabled);

                // Warn before a high resolution map on a small screen
                if (!mapActivity.highResolution || (layout.getHeight() >= 1000 && layout.getWidth() >= 1000)) {
                    mapActivity.createMap(mapActivity.highResolution);
                } else {
                    int titleResId = 2131760968;
                    String title = mapActivity.getString(titleResId);
                    int messageResId = 2131755850;
                    String message = mapActivity.getString(messageResId);
                    int positiveResId = 2131755840;
                    String positive = mapActivity.getString(positiveResId);
                    String negative = mapActivity.getString(2131755692);
                    ContinentSelectListener listener = new ContinentSelectListener(mapActivity);
                    util.DialogUtils.showChoice(mapActivity, title, message, positive, negative, listener);
                }
                break;
            }
            case 1: {
                CountrySelectFragment fragment = (CountrySelectFragment) target;
                MaterialCheckBox checkBox = (MaterialCheckBox) extra;
                boolean checked = checkBox.isChecked();
                // The select-all box overwrites every entry of the fragment's selection array with
                // its new state, which discards individual choices, and then redraws the whole
                // list.
                fragment.checkAll = checked;
                boolean[] arr = fragment.selection.selected;
                Arrays.fill(arr, checked);
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                CountryBoundaryFixActivity fixActivity = (CountryBoundaryFixActivity) target;
                MaterialButton botton = (MaterialButton) extra;
                // XOR with true flips the flag. The icon below is chosen from the new value, so
                // the tap that makes points visible sets the first icon.
                fixActivity.pointsVisible ^= true;
                boolean visible = fixActivity.pointsVisible;
                JsCommandBuilder jsb = fixActivity.mapApi;
                jsb.begin("togglePointsVisibility");
                jsb.evaluate(null);
                int iconRes = visible ? 2131165536 : 2131165537;
                botton.setIconResource(iconRes);
                break;
            }
            case 3: {
                RegionAdapter adapter = (RegionAdapter) target;
                CountryItem region = (CountryItem) extra;
                // Tapping a region row asks the map script to select the country whose id the row
                // holds.
                String id = region.id;
                MapEditActivity activity2 = adapter.clickHandler.activity;
                JsCommandBuilder jsb = activity2.mapApi;
                jsb.begin("mapApp.userSelectCountry");
                jsb.appendString(id);
                jsb.evaluate(null);
                break;
            }
            case 4: {
                MarkerListAdapter adapter = (MarkerListAdapter) target;
                String url = (String) extra;
                // The adapter's extra slot must hold a FlagCallback, and the tapped URL is passed
                // straight to it.
                FlagCallback callback = (FlagCallback) adapter.extra;
                callback.onFlagPicked(url);
                break;
            }
            case 5: {
                MapEditActivity activity2 = (MapEditActivity) target;
                ConstraintLayout layout = (ConstraintLayout) extra;
                // 8 is View.GONE, so the panel leaves the layout, and then the toolbar is enabled.
                layout.setVisibility(8);
                activity2.setToolbarEnabled(true);
                try {
                    JsCommandBuilder jsb = activity2.mapApi;
                    jsb.begin("mapApp.relocateCountryLabel");
                    JSONObject country = activity2.selectedCountry;
                    // getLong throws JSONException when the selected country has no numeric id.
                    // The branch then ends with the internal error toast suffixed 9003, and the
                    // started call is never evaluated.
                    long id = country.getLong("id");
                    // Append the id as a float argument to the pending script call
                    if (jsb.needsComma) {
                        ((StringBuilder) jsb.sb).append(",");
                    }
                    ((StringBuilder) jsb.sb).append((float) id);
                    // The buffer and comma flag are handled by hand here: a comma comes first only
                    // if an argument already exists, and setting the flag keeps later arguments
                    // separated. The id is written in float form, so an id of 12 appears as 12.0.
                    jsb.needsComma = true;
                    jsb.evaluate(null);
                    JSONObject settings = activity2.settingsStore.getSettings();
                    // getBoolean throws JSONException when auto_relocate is missing. That also
                    // ends in the 9003 toast, but only after the relocate call has already run.
                    boolean autoRelocate = settings.getBoolean("auto_relocate");
                    if (autoRelocate) {
                        int titleResId = 2131760591;
                        String title = activity2.getString(titleResId);
                        int messageResId = 2131755600;
                        String message = activity2.getString(messageResId);
                        util.DialogUtils.showTipOnce(activity2, "auto_relocate", title, message, null);
                    }
                } catch (JSONException e) {
                    util.DialogUtils.showToast(activity2, activity2.getString(R.string.error_internal) + "9003");
                }
                break;
            }
            case 6: {
                MapListActivity listActivity2 = (MapListActivity) target;
                ConstraintLayout panel = (ConstraintLayout) extra;
                // The intent is limited to the store package, so the store app opens the listing
                // instead of a browser. The panel passed as extra is hidden after the launch.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.flagdesigner");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                intent.setPackage("com.android.vending");
                listActivity2.startActivity(intent);
                panel.setVisibility(8);
                break;
            }
            case 7: {
                MapListActivity listActivity = (MapListActivity) target;
                AppAlertDialog alert = (AppAlertDialog) extra;
                String pkg = listActivity.getPackageName();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + pkg);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                intent.setPackage("com.android.vending");
                listActivity.startActivity(intent);
                // already_reviewed is written before the dialog closes. apply writes to disk in
                // the background, but the value shows in these preferences at once.
                SharedPreferences.Editor editor = listActivity.prefs.edit();
                editor.putBoolean("already_reviewed", true);
                editor.apply();
                alert.dismiss();
                break;
            }
            case 8: {
                MarkerIconAdapter adapter = (MarkerIconAdapter) target;
                String value = (String) extra;
                ActivityHost holder = adapter.listener.host;
                Intent intent = new Intent();
                intent.putExtra("uri", value);
                MarkerListActivity hostActivity = (MarkerListActivity) holder.activity;
                // -1 is Activity.RESULT_OK. The chosen icon string goes back under the uri extra,
                // the same key that MapEditCallbacks kind 0 reads.
                hostActivity.setResult(-1, intent);
                MarkerListActivity finishActivity = (MarkerListActivity) holder.activity;
                finishActivity.finish();
                break;
            }
            case 9: {
                MapListAdapter adapter = (MapListAdapter) target;
                RegionItem region = (RegionItem) extra;
                // The adapter's mOwner must be a MapEditCallbacks, whose activity supplies the
                // script bridge. flyToRegion receives the region id and the constant 8 as its two
                // integer arguments.
                MapEditCallbacks callbacks = (MapEditCallbacks) adapter.mOwner;
                int regionId = region.id;
                JsCommandBuilder jsb = callbacks.activity.mapApi;
                jsb.begin("mapApp.flyToRegion");
                jsb.appendInt(regionId);
                jsb.appendInt(8);
                jsb.evaluate(null);
                break;
            }
            default: {
                MapListAdapter adapter = (MapListAdapter) target;
                JsonArrayHolder theme = (JsonArrayHolder) extra;
                MapEditCallbacks callbacks = (MapEditCallbacks) adapter.mOwner;
                MapEditActivity editActivity = callbacks.activity;
                // applyTheme runs on the activity before reloadTheme is evaluated in the script.
                editActivity.applyTheme(theme.entries);
                JsCommandBuilder jsb = editActivity.mapApi;
                jsb.begin("mapApp.reloadTheme");
                jsb.evaluate(null);
                break;
            }
        }
    }
}
