/*
 * Routes activity results and menu choices back into MapEditActivity. As an
 * ActivityResultCallback, the kind selects which returned screen is handled: marker, country
 * geometry, region split, flag image, background image, settings, or by default a map image
 * export. Each branch acts only on RESULT_OK, and most pass the data to the map script through the
 * activity's JsCommandBuilder. As a ChoiceCallback, kind 8 hands the choice to handleMenuAction,
 * and any other kind runs the map menu, which opens pickers, dialogs or the settings screen.
 */
package app.mapmaker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ChoiceCallback;
import app.assets.AssetReader;
import dialogs.DialogBuilder;
import app.mapmaker.ui2.AppAlertDialog;
import app.mapmaker.storage.MapFiles;

import com.pelrolix.mapmaker.MapApp;
import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.MapSettingsActivity;
import com.pelrolix.mapmaker.MarkerListActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MapEditCallbacks
        implements ActivityResultCallback, ChoiceCallback {

    /**
     * Read by both callbacks: onActivityResult handles 0 to 5 and sends everything else to export,
     * and onChoice handles 8 and sends everything else to the menu.
     */
    public final int kind;
    public final MapEditActivity activity;

    public MapEditCallbacks(MapEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object arg) {
        switch (kind) {
            case 0:
                // Marker picker callback
                MapEditActivity self = activity;
                try {
                    ActivityResult result = (ActivityResult) arg;
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // getData() is null when the picker returns no Intent. The
                        // NullPointerException that follows is caught below, so that case silently
                        // does nothing, as in every result branch here.
                        String uri = result.getData().getStringExtra("uri");
                        self.showMarkerPreview(uri);
                    }
                } catch (NullPointerException npe) {
                    // do nothing
                }
                break;
            case 1:
                // Country geometry editor result
                MapEditActivity self1 = activity;
                try {
                    ActivityResult activityResult = (ActivityResult) arg;
                    int resultCode = activityResult.getResultCode();
                    if (resultCode == Activity.RESULT_OK) {
                        // The returned geometry string is passed unchanged as the only argument of
                        // updateCountryGeometry.
                        String strResult = activityResult.getData().getStringExtra("result");
                        JsCommandBuilder jsb = self1.mapApi;
                        jsb.begin("mapApp.updateCountryGeometry");
                        jsb.appendString(strResult);
                        jsb.evaluate(null);
                    }
                } catch (NullPointerException npe) {
                    // do nothing
                }
                break;
            case 2:
                // Region split result
                MapEditActivity self2 = activity;
                try {
                    ActivityResult splitResult = (ActivityResult) arg;
                    int splitResultCode = splitResult.getResultCode();
                    if (splitResultCode == Activity.RESULT_OK) {
                        // The regions extra goes to splitRegion as one string argument.
                        String splitRegions = splitResult.getData().getStringExtra("regions");
                        JsCommandBuilder splitJsb = self2.mapApi;
                        splitJsb.begin("mapApp.splitRegion");
                        splitJsb.appendString(splitRegions);
                        splitJsb.evaluate(null);
                    }
                } catch (NullPointerException npe) {
                    // do nothing
                }
                break;
            case 3:
                // Flag picker result
                MapEditActivity self3 = activity;
                try {
                    ActivityResult flagResult = (ActivityResult) arg;
                    int flagResultCode = flagResult.getResultCode();
                    if (flagResultCode == Activity.RESULT_OK) {
                        // With no selected country there is no cid to file the image under, so the
                        // result is dropped.
                        if (self3.selectedCountry != null) {
                            Uri flagUri = flagResult.getData().getData();
                            try {
                                String cid = self3.selectedCountry.getString("cid");
                                // The image is stored under the session and country cid in the
                                // variant given by flagVariant, and only then is the script asked
                                // to reload that country's flag. An IOException or a missing cid
                                // shows the I/O toast and skips the reload.
                                MapFiles.saveFlagImage(flagUri, self3.sessionId, cid, self3.flagVariant);
                                JsCommandBuilder flagJsb = self3.mapApi;
                                flagJsb.begin("mapApp.reloadFlagIcon");
                                flagJsb.appendString(cid);
                                flagJsb.evaluate(null);
                            } catch (IOException | JSONException flagEx) {
                                util.DialogUtils.showToast(self3, R.string.error_io);
                            }
                        }
                    }
                } catch (NullPointerException npe) {
                    // do nothing
                }
                break;
            case 4:
                // Background image picker result
                MapEditActivity self4 = activity;
                try {
                    ActivityResult bgResult = (ActivityResult) arg;
                    int bgResultCode = bgResult.getResultCode();
                    if (bgResultCode == Activity.RESULT_OK) {
                        if (self4.selectedCountry != null) {
                            Uri bgUri = bgResult.getData().getData();
                            try {
                                // Both id and cid must be present. Otherwise getInt or getString
                                // throws JSONException, which shows the I/O toast before anything
                                // is saved.
                                int id = self4.selectedCountry.getInt("id");
                                String cid2 = self4.selectedCountry.getString("cid");
                                MapFiles.saveBackgroundImage(bgUri, self4.sessionId, cid2);
                                Uri bgFile = MapFiles.getBackgroundUri(self4.sessionId, cid2);
                                JsCommandBuilder bgJsb = self4.mapApi;
                                bgJsb.begin("mapApp.editCountryBackground");
                                bgJsb.appendInt(id);
                                // The current time in milliseconds is added as a query string, so
                                // each save gives a different URL for the same file and a cached
                                // copy of the previous image is not reused.
                                bgJsb.appendString(bgFile.toString() + "?" + System.currentTimeMillis());
                                bgJsb.appendInt(self4.layerFlags);
                                bgJsb.evaluate(null);
                                util.DialogUtils.showTipOnce(self4, "no_world_wrap", self4.getString(R.string.tip_world_wrap),
                                    self4.getString(2131755840), null);
                            } catch (IOException | JSONException bgEx) {
                                util.DialogUtils.showToast(self4, R.string.error_io);
                            }
                        }
                    }
                } catch (NullPointerException npe) {
                    // do nothing
                }
                break;
            case 5:
                // Settings result (reload)
                MapEditActivity self5 = activity;
                try {
                    ActivityResult settingsResult = (ActivityResult) arg;
                    int settingsResultCode = settingsResult.getResultCode();
                    if (settingsResultCode == Activity.RESULT_OK) {
                        JSONObject jsonSettings = self5.settingsStore.getSettings();
                        try {
                            // country_balls must exist. Otherwise getBoolean throws JSONException,
                            // the settings error toast appears, and no reload runs.
                            boolean flagVariant2 = jsonSettings.getBoolean("country_balls");
                            util.DialogUtils.showProgress(self5, self5.getString(R.string.progress_reload_settings), false);
                            JsCommandBuilder settingsJsb = self5.mapApi;
                            settingsJsb.begin("mapApp.reloadSettings");
                            settingsJsb.appendString(self5.settingsStore.getSettings().toString());
                            // The second argument is true only when country_balls differs from the
                            // current flagVariant. The field is updated after the call, so the
                            // comparison uses the old value: old false and new true sends true,
                            // then stores true.
                            settingsJsb.appendBoolean(flagVariant2 != self5.flagVariant);
                            settingsJsb.evaluate(null);
                            self5.flagVariant = flagVariant2;
                        } catch (JSONException jsonEx) {
                            util.DialogUtils.showToast(self5, R.string.error_settings);
                        }
                    }
                } catch (NullPointerException npe) {
                    // do nothing
                }
                break;
            default:
                // Export map image to the chosen document
                MapEditActivity self6 = activity;
                try {
                    ActivityResult photoResult = (ActivityResult) arg;
                    int photoResultCode = photoResult.getResultCode();
                    if (photoResultCode == Activity.RESULT_OK) {
                        Intent photoData = photoResult.getData();
                        if (photoData != null) {
                            Uri photoUri = photoData.getData();
                            if (photoUri != null) {
                                ContentResolver resolver = self6.getContentResolver();
                                // The Intent, URI and resolver are each checked for null, so this
                                // branch does not depend on the NullPointerException catch.
                                if (resolver != null) {
                                    try {
                                        OutputStream outStream = resolver.openOutputStream(photoUri);
                                        JsCommandBuilder photoJsb = self6.mapApi;
                                        photoJsb.begin("mapApp.exportMap");
                                        // The stream opened on the chosen document goes to
                                        // ScriptResultCallback with the activity and kind 0, and
                                        // this method does not close it.
                                        photoJsb.evaluate(new ScriptResultCallback(self6, outStream, 0));
                                    } catch (IOException photoEx) {
                                        util.DialogUtils.showToast(self6, R.string.error_io);
                                    }
                                }
                            }
                        }
                    }
                } catch (NullPointerException npe) {
                    // do nothing
                }
                break;
        }
    }

    @Override
    public final void onChoice(int selection) {
        switch (kind) {
            case 8:
                MapEditActivity self = activity;
                // Kind 8 passes the raw selection to the activity's own menu handler.
                self.handleMenuAction(selection);
                break;
            default:
                MapEditActivity self2 = activity;
                // Menu codes: 5 is settings, 4 save image, 2 theme list, 0 show all countries, 1
                // waters list, 3 marker list and 6 map title. Any other value does nothing.
                if (selection != 5) {
                    if (selection == 4) {
                        // Save image
                        try {
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.setType("image/*");
                            intent.addCategory("android.intent.category.OPENABLE");
                            long currentTime = System.currentTimeMillis();
                            Locale locale = Locale.getDefault();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", locale);
                            // The suggested name follows map-yyyyMMdd-HHmmss.png in the default
                            // locale, so two saves within the same second suggest the same name.
                            String fileName = "map-" + dateFormat.format(new Date(currentTime)) + ".png";
                            intent.putExtra("android.intent.extra.TITLE", fileName);
                            // The result returns through photoPickerLauncher.
                            // ActivityNotFoundException, raised when no app can create the
                            // document, is ignored.
                            self2.photoPickerLauncher.launch(intent);
                        } catch (ActivityNotFoundException anfEx) {
                            // do nothing
                        }
                    } else if (selection == 2) {
                        // Select theme dialog
                        try {
                            LayoutInflater inflater = self2.getLayoutInflater();
                            View dialogView = inflater.inflate(2131427495, null);
                            RecyclerView recyclerView = dialogView.findViewById(R.id.theme_list);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(self2, 1, false);
                            recyclerView.setLayoutManager(layoutManager);

                            Context ctx = MapApp.getAppContext();
                            // theme/system.json must hold a JSON array of arrays, and each inner
                            // array is wrapped in a JsonArrayHolder. An inner element that is not
                            // an array throws JSONException, which shows the error toast suffixed
                            // 9008.
                            String themeJson = AssetReader.readText(ctx, "theme/system.json");
                            ArrayList list = new ArrayList<>();
                            JSONArray themes = new JSONArray(themeJson);
                            int i = 0;
                            while (i < themes.length()) {
                                JSONArray themeJson2 = themes.getJSONArray(i);
                                JsonArrayHolder item = new JsonArrayHolder();
                                item.entries = themeJson2;
                                list.add(item);
                                i++;
                            }

                            // This instance with kind 11 goes to the adapter. ClickHandler reads a
                            // MapListAdapter's mOwner as MapEditCallbacks to reach the activity.
                            MapEditCallbacks cb = new MapEditCallbacks(self2, 11);
                            MapListAdapter adapter = new MapListAdapter(list, cb, 2);
                            recyclerView.setAdapter(adapter);

                            DialogBuilder dialogBuilder = new DialogBuilder(self2);
                            dialogBuilder.setView(dialogView);
                            dialogBuilder.setTitle(2131755592);
                            dialogBuilder.setNegativeButton(2131755600, null);
                            dialogBuilder.setPositiveButton(2131760567, new MapEditDialogListener(3, self2));
                            AppAlertDialog dialog = dialogBuilder.create();
                            util.DialogUtils.beforeShow(dialog);
                            dialog.show();
                        } catch (JSONException jeEx) {
                            util.DialogUtils.showToast(self2,
                                self2.getString(2131755653) + "9008");
                        }
                    } else if (selection != 0) {
                        if (selection == 1) {
                            // Waters list dialog
                            LayoutInflater inflater2 = self2.getLayoutInflater();
                            View regionView = inflater2.inflate(2131427504, null);
                            RecyclerView waterRecycler = regionView.findViewById(R.id.water_list);
                            LinearLayoutManager waterLayoutManager = new LinearLayoutManager(self2, 1, false);
                            waterRecycler.setLayoutManager(waterLayoutManager);

                            DialogBuilder waterDialogBuilder = new DialogBuilder(self2);
                            waterDialogBuilder.setTitle(2131755553);
                            waterDialogBuilder.setView(regionView);
                            waterDialogBuilder.setPositiveButton(2131755551, new MapEditDialogListener(2, self2));
                            waterDialogBuilder.setNegativeButton(2131755600, null);
                            AppAlertDialog waterDialog = waterDialogBuilder.create();

                            // The regions list starts empty and is shared by RegionActionHandler,
                            // the adapter and MapDataCallback. The dialog is shown first, and the
                            // callback for getAllWaters receives that same list, view and adapter.
                            ArrayList regions = new ArrayList<>();
                            RegionActionHandler regionHandler = new RegionActionHandler(self2, regions, waterDialog);
                            MapListAdapter waterAdapter = new MapListAdapter(regions, regionHandler, 3);
                            waterRecycler.setAdapter(waterAdapter);
                            util.DialogUtils.beforeShow(waterDialog);
                            waterDialog.show();

                            JsCommandBuilder waterJsb = self2.mapApi;
                            waterJsb.begin("mapApp.getAllWaters");
                            waterJsb.evaluate(new MapDataCallback(self2, regions, regionView, waterAdapter, 3));
                        } else if (selection == 3) {
                            // Marker list activity
                            Intent markerIntent = new Intent(self2, MarkerListActivity.class);
                            // The session id travels as an extra, and the result returns through
                            // flagPickerLauncher.
                            markerIntent.putExtra("sessionId", self2.sessionId);
                            self2.flagPickerLauncher.launch(markerIntent);
                        } else if (selection == 6) {
                            // Map title dialog
                            String mapTitle = "";
                            try {
                                // The current title is read from map_info.json in the session's
                                // map folder. If the file or its title key cannot be read, the
                                // field starts empty.
                                String mapInfoPath = MapFiles.getMapPath(self2.sessionId) + "/map_info.json";
                                String mapInfoStr = util.FileUtils.readText(mapInfoPath);
                                JSONObject mapInfo = new JSONObject(mapInfoStr);
                                mapTitle = mapInfo.getString("title");
                            } catch (IOException | JSONException ex2) {
                                // do nothing
                            }

                            LayoutInflater inflater3 = self2.getLayoutInflater();
                            View titleView = inflater3.inflate(2131427489, null);
                            TextInputEditText titleEditText = (TextInputEditText) titleView.findViewById(2131230940);
                            titleEditText.setText(mapTitle);

                            DialogBuilder titleDialogBuilder = new DialogBuilder(self2);
                            titleDialogBuilder.setView(titleView);
                            titleDialogBuilder.setTitle(2131760551);
                            titleDialogBuilder.setNegativeButton(2131755577, null);
                            titleDialogBuilder.setPositiveButton(2131760550,
                                new DeleteClickListener(self2, titleEditText, 0));
                            AppAlertDialog titleDialog = titleDialogBuilder.create();
                            util.DialogUtils.beforeShow(titleDialog);
                            titleDialog.show();
                        }
                    } else {
                        self2.showAllCountries();
                    }
                } else {
                    // Map settings
                    Intent settingsIntent = new Intent(self2, MapSettingsActivity.class);
                    settingsIntent.putExtra("sessionId", self2.sessionId);
                    self2.iconPickerLauncher.launch(settingsIntent);
                }
                break;
        }
    }
}
