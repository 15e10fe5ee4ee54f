/*
 * Hosts a WebView map editor and acts as its script bridge. The script calls the
 * @JavascriptInterface methods to read and write JSON files in the session's map directory. Those
 * calls arrive on a WebView background thread, so any UI work is posted with runOnUiThread.
 * Dialogs and panels on the UI side send calls back to the script through mapApi. The two sides
 * share state: jsOnCountrySelected fills selectedCountry, which the menu dialogs read, and
 * applyTheme fills themeColors, which jsGetThemeColor and the color picker read. onCreate must set
 * sessionId before any file call, because every map path is built from it.
 */
package com.pelrolix.mapmaker;

import compat.InsetsHandler;
import compat.ViewCache;
import compat.ViewInsets;

import app.mapmaker.ui.MapEditCallbacks;
import app.mapmaker.ui.MapEditDialogListener;
import app.mapmaker.ui.BaseMapActivity;
import app.mapmaker.ui.RegionActionListener;
import app.mapmaker.ui.UiUpdateTask;
import app.mapmaker.ui.RegionAdapter;
import app.mapmaker.ui.FlagPickCallback;
import app.mapmaker.ui.DismissClickListener;
import app.mapmaker.ui.AddCountryClickListener;
import app.mapmaker.ui.RenameClickListener;
import app.mapmaker.ui.MarkerListAdapter;
import app.mapmaker.ui.MapListLoader;
import app.mapmaker.ui.EvalResultCallback;
import app.mapmaker.ui.DialogDismissTask;
import app.mapmaker.ui.PairedSwitchListener;
import app.mapmaker.ui.MapDataCallback;
import app.mapmaker.ui.JsCommandBuilder;
import app.mapmaker.ui.RegionOptionsDialog;
import app.mapmaker.ui.AddRegionClickListener;
import app.mapmaker.ui.ClickHandler;
import app.mapmaker.ui.MarkerAddListener;
import app.mapmaker.ui.MarkerSaveHandler;
import app.mapmaker.ui.ToggleClickListener;
import app.mapmaker.ui.MultiActionClickListener;
import app.mapmaker.ui.MapListAdapter;
import app.mapmaker.ui.RegionActionHandler;
import app.mapmaker.ui.RegionMenuRunnable;
import app.mapmaker.ui.BackgroundSetListener;
import app.mapmaker.ui.FlagIconDialogListener;
import app.mapmaker.ui.FlagGridLoader;
import app.mapmaker.ui.AddWaterClickListener;
import app.mapmaker.ui.UiUpdateRunnable;
import app.mapmaker.ui.WaterMenuRunnable;

import app.assets.AssetReader;

import colorpicker.ColorDialog;
import colorpicker.ColorDialogBuilder;
import colorpicker.ColorPickListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.FinishOnBackCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contracts.ResultContract;

import util.FileUtils;
import util.DialogUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import dialogs.DialogBuilder;

import picker.FlagPickListener;

import app.mapmaker.storage.MapFiles;

import common.CrashHandler;
import support.ErrorAction;
import app.mapmaker.ui2.AppAlertDialog;
import support.SessionStore;
import support.StartupAction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapEditActivity extends BaseMapActivity implements ColorPickListener {

	public static final int DEFAULT_CODE;

	static {
		DEFAULT_CODE = 0;
	}

	/**
	 * Comes from the "edition" intent extra, or else from "map_edition" in the session's
	 * preferences, and is empty if neither is present. It is used to build flag URIs and as the
	 * folder of the all-countries list.
	 */
	public String edition;
	/**
	 * Keys the map directory through MapFiles.getMapPath, the SessionStore, and the
	 * SharedPreferences file that holds the saved theme. Every file bridge method depends on it.
	 */
	public String sessionId;
	public SessionStore settingsStore;
	/**
	 * Passed unchanged to MapFiles.getFlagUri to choose which flag image the script receives.
	 */
	public boolean flagVariant;

	/**
	 * Each map call is built as begin with the script function name, then its arguments in order,
	 * then evaluate with a result callback or null.
	 */
	public JsCommandBuilder mapApi;
	/**
	 * Set only by jsOnCountrySelected, and it must be set before any menu action runs. Readers use
	 * its "id", "cid", "name" and "color" keys, and a missing key throws JSONException, which each
	 * caller turns into its own toast code.
	 */
	public JSONObject selectedCountry;
	/**
	 * Nine theme slots filled by applyTheme. A color code made of digits, such as "4", refers to
	 * themeColors[4], while any other code is a literal color.
	 */
	public final String[] themeColors = new String[9];

	/**
	 * Accumulates features across successive jsSaveFeature calls until the last chunk is written
	 * to disk.
	 */
	public JSONObject featureCollection;

	/**
	 * Bit 1 controls marker visibility and bit 2 controls background visibility. The default 3
	 * turns both on, and 2 shows only the background.
	 */
	public int layerFlags = 3;

	public MaterialCardView cardContainer;

	public WebView webView;

	/**
	 * registerForActivityResult has to be called before the activity starts, so all launchers are
	 * registered here. Each shares the MapEditCallbacks class but gets its own code from 0 to 6 to
	 * tell which picker returned.
	 */
	public MapEditActivity() {
		flagPickerLauncher = registerForActivityResult(new ResultContract(), new MapEditCallbacks(this, 0));
		geoPickerLauncher = registerForActivityResult(new ResultContract(), new MapEditCallbacks(this, 1));
		themePickerLauncher = registerForActivityResult(new ResultContract(), new MapEditCallbacks(this, 2));
		backgroundPickerLauncher = registerForActivityResult(new ResultContract(), new MapEditCallbacks(this, 3));
		markerPickerLauncher = registerForActivityResult(new ResultContract(), new MapEditCallbacks(this, 4));
		iconPickerLauncher = registerForActivityResult(new ResultContract(), new MapEditCallbacks(this, 5));
		photoPickerLauncher = registerForActivityResult(new ResultContract(), new MapEditCallbacks(this, 6));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427405);

		// Applies window insets to the root view through InsetsHandler, so the content is padded
		// around system bars.
		View insetView = findViewById(2131231066);
		InsetsHandler insetsHandler = new InsetsHandler(7);
		WeakHashMap viewMap = ViewCache.views;
		ViewInsets.setInsetsListener(insetView, insetsHandler);

		// Global uncaught exception handler
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		// The session id must be read before the SessionStore is built, because the store is keyed
		// by it.
		Intent intent = getIntent();
		sessionId = intent.getStringExtra("sessionId");
		settingsStore = new SessionStore(this, sessionId);
		edition = intent.getStringExtra("edition");
		// Falls back to the stored edition when the launching intent carries none, for example
		// when the activity is recreated from a different entry point.
		if (edition == null) {
			edition = ((Context) settingsStore.context).getSharedPreferences((String) settingsStore.name, 0)
					.getString("map_edition", "");
		}

		// banner ad
		lifecycleHelper.bannerAdUnitId = "YOUR_AD_UNIT_ID";
		lifecycleHelper.showBanner(findViewById(R.id.ad), 0);

		// Back button handler
		getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this, true, 2));

		// Startup work runs on its own thread so that onCreate returns without blocking the UI
		// thread.
		Thread driver = new Thread(new StartupAction(19, this));
		driver.start();
	}

	@JavascriptInterface
	public String jsGetThemeColor(String text) {
		// text must be non-empty. A leading digit means a slot index, so "3" returns
		// themeColors[3], while "#1A2B3C" is returned unchanged; an index outside 0 to 8 throws.
		char c = text.charAt(0);
		if (c >= '0' && c <= '9') {
			int index = Integer.parseInt(text);
			return themeColors[index];
		}
		return text;
	}

	@JavascriptInterface
	public String jsGetSettings() {
		return settingsStore.getSettings().toString();
	}

	@JavascriptInterface
	public void jsOnMarkerClicked(final String lang, final String type,
	                              final int indexOrCode, final boolean isEnabled, final boolean isFreeIcon,
	                              final double cx, final double cy, final boolean useDialog) {
		// Dialog creation has to happen on the UI thread, so the click data is packed into a
		// runnable.
		runOnUiThread(new RegionOptionsDialog(cx, cy, indexOrCode, this, lang, type, useDialog, isEnabled, isFreeIcon));
	}

	@JavascriptInterface
	public String jsGetRegionGeo() {
		// Returns null when the file can't be read, so the script must handle a missing region
		// layer. The marker and background readers return "[]" instead.
		try {
			return FileUtils.readText(
					MapFiles.getMapPath(sessionId) + "/region_simple.json");
		} catch (IOException ex) {
			return null;
		}
	}

	@JavascriptInterface
	public String jsGetMarkerData() {
		try {
			return FileUtils.readText(
					MapFiles.getMapPath(sessionId) + "/marker.json");
		} catch (IOException ex) {
			// An empty JSON array lets the script parse the result even when no marker file exists
			// yet.
			return "[]";
		}
	}

	@JavascriptInterface
	public String jsGetWaterGeo() {
		try {
			return FileUtils.readText(
					MapFiles.getMapPath(sessionId) + "/water.json");
		} catch (IOException ex) {
			return null;
		}
	}

	@JavascriptInterface
	public String jsGetCountryBackground() {
		try {
			return FileUtils.readText(
					MapFiles.getMapPath(sessionId) + "/bg_info.json");
		} catch (IOException ex) {
			return "[]";
		}
	}

	@JavascriptInterface
	public String jsGetCountryFlagUri(String cid) {
		// A millisecond timestamp is appended as a query so that each request has a new URL and an
		// edited flag is reloaded rather than served from the WebView cache.
		return MapFiles.getFlagUri(sessionId, cid, edition, flagVariant).toString() + '?' +
				// to disable cache
				System.currentTimeMillis();
	}

	@JavascriptInterface
	public String jsGetCountryGeo() {
		try {
			return FileUtils.readText(
					MapFiles.getMapPath(sessionId) + "/country_simple.json");
		} catch (IOException ex) {
			return null;
		}
	}

	@JavascriptInterface
	public void jsSaveGeoJson(String type, String text) {
		// Only the "region", "country" and "water" types are written. Any other type is ignored
		// without an error.
		try {
			// save to file
			if ("region".equals(type)) {
				FileUtils.writeText(
						MapFiles.getMapPath(sessionId) + "/region_simple.json", text);
			}
			else if ("country".equals(type)) {
				FileUtils.writeText(
						MapFiles.getMapPath(sessionId) + "/country_simple.json", text);
			}
			else if ("water".equals(type)) {
				FileUtils.writeText(
						MapFiles.getMapPath(sessionId) + "/water.json", text);
			}
		} catch (IOException e) {
			// The suffix 9005 is appended to the internal-error text so the failing path can be
			// identified. The error is shown on the UI thread because this method runs on the
			// bridge thread.
			runOnUiThread(new ErrorAction(this, 6, getString(R.string.error_internal) + 9005));
		}
	}

	@JavascriptInterface
	public void jsSaveFeature(String type,
	                          String text, int featureIndex, int featureLength) {
		try {
			// Chunks must arrive in order starting at index 0, since index 0 creates a fresh
			// collection and drops any earlier partial one. Later indices reuse the existing
			// object.
			if (featureIndex == 0) {
				featureCollection = new JSONObject();
				featureCollection.put("type", "FeatureCollection");
				JSONArray features = new JSONArray();
				featureCollection.put("features", features);
			}
			JSONArray features = featureCollection.getJSONArray("features");
			JSONObject feature = new JSONObject(text);
			// JSONArray.put(index, value) replaces the entry at that index or pads with nulls up
			// to it, so a repeated index overwrites its earlier chunk.
			features.put(featureIndex, feature);
			// The file is written only with the last chunk. For featureLength 3, chunks 0 and 1
			// are buffered and chunk 2 triggers the write. Any type other than "region" is saved
			// as the country file.
			if (featureIndex == featureLength - 1) {
				// save to file
				if ("region".equals(type)) {
					FileUtils.writeText(
							MapFiles.getMapPath(sessionId) + "/region_simple.json",
							featureCollection.toString());
				}
				else {
					FileUtils.writeText(
							MapFiles.getMapPath(sessionId) + "/country_simple.json",
							featureCollection.toString());
				}
			}
			// Posted for every chunk so that progress can follow featureIndex out of
			// featureLength.
			runOnUiThread(new UiUpdateTask(type, featureIndex, featureLength, 1));
		} catch (JSONException | IOException e) {
			runOnUiThread(new ErrorAction(this, 6, getString(R.string.error_internal) + 9005));
		}
	}

	@JavascriptInterface
	public void jsUndoRedoStack(int undoSize, int redoSize) {
		runOnUiThread(new UiUpdateTask(this, undoSize, redoSize, 0));
	}

	@JavascriptInterface
	public void jsOnCountrySelected(String text, boolean fromHistory) throws JSONException {
		// The selection is parsed before the UI runnable is posted, so the runnable sees the new
		// country. A malformed JSON string throws back to the script and leaves the previous
		// selection in place.
		selectedCountry = new JSONObject(text);
		runOnUiThread(new UiUpdateRunnable(this, fromHistory, 1));
	}

	@JavascriptInterface
	public void jsOnRegionSelected(int cid, String name, int strength) {
		runOnUiThread(new RegionMenuRunnable(this, cid, name, strength));
	}

	@JavascriptInterface
	public void jsOnWaterSelected(int cid, String type, boolean worldMap) {
		runOnUiThread(new WaterMenuRunnable(this, cid, type, worldMap));
	}

	@JavascriptInterface
	public void jsShowError(String msg) {
		runOnUiThread(new ErrorAction(this, 6, msg));
	}

	@JavascriptInterface
	public void jsLog(String msg, String text) {
		try {
			// Writes only when the given path resolves inside the session's map directory. Null
			// paths and write failures are silently ignored.
			if (msg == null || !isInSessionDir(msg)) {
				return;
			}
			FileUtils.writeText(msg, text);
		} catch (IOException e) {
		}
	}

	/**
	 * Canonical paths resolve ".." segments and symbolic links before the comparison. The trailing
	 * separator keeps a sibling such as "/maps/ab2/x" from matching the base "/maps/ab", and it
	 * also rejects the base directory itself.
	 */
	private boolean isInSessionDir(String path) throws IOException {
		String base = new File(String.valueOf(MapFiles.getMapPath(sessionId))).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}

	@JavascriptInterface
	public void jsShowProgress(boolean active) {
		runOnUiThread(new UiUpdateRunnable(this, active, 0));
	}

	@JavascriptInterface
	public void jsHideProgress() {
		runOnUiThread(new DialogDismissTask(0));
	}

	@JavascriptInterface
	public void jsOnMapLoaded() {
		// Runs the map-loaded handling on the UI thread.
		runOnUiThread(new androidx.activity.KindRunnable(8, this));
	}

	/**
	 * Enables or disables the toolbar title and icon buttons inside the card's first child. Any id
	 * not found in the current layout is skipped.
	 */
	public final void setToolbarEnabled(boolean enabled) {
		ViewGroup content = this.cardContainer;
		View container = content.getChildAt(0);

		int[] ids = {
				2131231030,
				2131231025,
				2131231015,
				2131231018,
				2131231016,
				2131231014,
				2131231012,
				2131231013,
				2131231017,
				2131231011,
				2131231033
		};

		TextView title = container.findViewById(2131231383);
		if (title != null) {
			title.setEnabled(enabled);
		}

		for (int id : ids) {
			ImageView button = container.findViewById(id);
			if (button != null) {
				button.setEnabled(enabled);
			}
		}
	}

	/**
	 * The current color is resolved through jsGetThemeColor, so an index code like "2" becomes its
	 * hex value first. The presets are the nine theme colors, in slot order.
	 */
	public final void showColorPicker() throws JSONException {
		String colorCode = selectedCountry.getString("color");
		int parsedColor = Color.parseColor(jsGetThemeColor(colorCode));

		int[] parsedThemeColors = new int[themeColors.length];
		for (int i = 0; i < parsedThemeColors.length; i++) {
			parsedThemeColors[i] = Color.parseColor(themeColors[i]);
		}

		ColorDialogBuilder b = ColorDialog.newBuilder();
		b.allowCustom = true;
		b.allowPresets = true;
		b.customButtonText = 2131755638;
		b.dialogTitle = 2131755587;
		b.dialogId = 0;
		b.showAlphaSlider = false;
		b.showColorShades = false;
		b.colorShape = 0;
		b.presetsButtonText = 2131755930;
		b.selectedButtonText = 2131760556;
		b.presets = parsedThemeColors;
		b.color = parsedColor;

		b.create().show(mFragments.getSupportFragmentManager(), "color-picker-dialog");
	}

	@Override
	public final void onColorPicked(int type, int color) {
		try {
			if (type == 0) {
				int id = selectedCountry.getInt("id");
				String cid = selectedCountry.getString("cid");
				//테마 색과 같으면 인덱스, 다르면 rgb 값 전달
				int index = -1;
				for (int i = 0; i < themeColors.length; i++) {
					int themeColor = Color.parseColor(themeColors[i]);
					if (color == themeColor) {
						index = i;
						break;
					}
				}
				// The custom background file is deleted and the script told to drop it before the
				// recolor, so the new fill color is not hidden under an old background.
				MapFiles.deleteBackground(sessionId, cid);
				mapApi.begin("mapApp.editCountryBackground");
				mapApi.appendInt(id);
				mapApi.evaluate(null);
				mapApi.begin("mapApp.editCountryColor");
				mapApi.appendInt(id);
				// Sends the slot index when the color equals a theme color, so the country keeps
				// following the theme. Otherwise it sends RGB with the alpha masked off, so
				// 0xFF12AB34 becomes "#12AB34".
				mapApi.appendString(
						index >= 0 ? String.valueOf(index) : String.format("#%06X", (0xFFFFFF & color)));
				mapApi.evaluate(null);

			}
			else if (type == 1) {
				//Theme 하나 선택해서 모든 색상이 변경되게 하는 경우에 사용
				String colorCode = String.format("#%06X", (0xFFFFFF & color));
				// Every slot gets the same color. Picking 0xFF336699 gives nine "#336699" entries,
				// which applyTheme saves before the script reloads the theme.
				JSONArray themeJson = new JSONArray();
				for (int i = 0; i < themeColors.length; i++) {
					themeJson.put(colorCode);
				}
				applyTheme(themeJson);
				mapApi.begin("mapApp.reloadTheme");
				mapApi.evaluate(null);
			}
		} catch (JSONException | IOException ex) {
			DialogUtils.showToast(this, getString(R.string.error_internal) + 9013);
		}
	}

	/**
	 * Handles the eight country menu entries from 0 to 7, and any other value does nothing. A
	 * JSONException from entries 0 to 5 shows toast 9011, while the one from entry 6 is swallowed,
	 * with the GeoJSON result handled by EvalResultCallback.
	 */
	public final void handleMenuAction(int which) {

		try {
			if (which == 0) {
				showEditCountryDialog();
			}
			else if (which == 1) {
				showLayerSwitches();
			}
			else if (which == 2) {
				showColorPicker();
			}
			else if (which == 3) {
				showCountryFlagPicker();
			}
			else if (which == 4) {
				showRegionPicker();
			}
			else if (which == 5) {
				showRegionPickerWithClear();
			}
			else if (which == 6) {
				try {
					mapApi.begin("mapApp.getCountryGeoJson");
					mapApi.appendInt(selectedCountry.getInt("id"));
					mapApi.evaluate(new EvalResultCallback(1, this));
				} catch (JSONException ex) {
				}
			}
			else if (which == 7) {
				showWaterPanel();
			}
		} catch (JSONException ex) {
			DialogUtils.showToast(this, getString(R.string.error_internal) + 9011);
		}
	}

	/**
	 * Shows a flag grid for the selected country. The dialog appears first with an empty grid, and
	 * the URL list is filled afterwards by MapListLoader, posted to the grid so it runs after the
	 * view is attached.
	 */
	public final void showCountryFlagPicker() throws JSONException {

		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(2131427394, null, false);

		RecyclerView gridView = contentView.findViewById(2131231237);
		gridView.setLayoutManager(new GridLayoutManager(this, 4));

		String cid = selectedCountry.getString("cid");

		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(2131755588);
		builder.setView(contentView);
		builder.setPositiveButton(R.string.btn_apply, new MapEditDialogListener(0, this));
		builder.setNegativeButton(2131755577, null);


		String flagPath = MapFiles.getCountryFlagPath(sessionId, cid);
		Bitmap defaultUserFlag;
		Context context = MapApp.getContext();
		String path = "flag/standard/" + cid + ".png";
		try {
			// The bundled standard flag at "flag/standard/<cid>.png" is decoded only to check that
			// it exists. A missing asset or undecodable data both leave it null.
			try (InputStream defaultFlagStream = context.getAssets().open(path)) {
				defaultUserFlag = BitmapFactory.decodeStream(defaultFlagStream);
			}
		} catch (IOException e) {
			defaultUserFlag = null;
		}
		boolean isUserFlag = FileUtils.exists(flagPath);
		boolean hasDefaultUserFlag = defaultUserFlag != null;
		// Reset is offered only when a user flag file exists and a standard flag exists to return
		// to.
		if (isUserFlag && hasDefaultUserFlag) {
			builder.setNeutralButton(R.string.btn_reset_flag, new FlagIconDialogListener(this, cid));
		}

		AppAlertDialog dialog = builder.create();
		DialogUtils.beforeShow(dialog);
		dialog.show();

		ArrayList flagUrls = new ArrayList<>();
		MarkerListAdapter adapter = new MarkerListAdapter(this, flagUrls, new FlagPickListener(this, cid, dialog), 1);
		gridView.setAdapter(adapter);

		gridView.post(new MapListLoader(this, flagUrls, adapter, contentView, 0));

	}


	/**
	 * Prefills the editors with the selected country's cid and name, and hands both the old cid
	 * and id to the save listener.
	 */
	public final void showEditCountryDialog() throws JSONException {

		View contentView = getLayoutInflater().inflate(2131427392, null, false);

		TextInputEditText cidEditor = contentView.findViewById(2131230938);
		TextInputEditText nameEditor = contentView.findViewById(2131230939);

		int selectedId = selectedCountry.getInt("id");
		String cid = selectedCountry.getString("cid");
		cidEditor.setText(cid);
		nameEditor.setText(selectedCountry.getString("name"));

		DialogBuilder builder = new DialogBuilder(this);
		builder.setView(contentView);
		builder.setPositiveButton(2131760550, null);
		builder.setNegativeButton(2131755577, null);
		builder.setTitle(2131755650);

		AppAlertDialog dialog = builder.create();
		DialogUtils.beforeShow(dialog);
		dialog.show();

		// The button listener is attached after show() because AlertDialog buttons exist only
		// then. A listener set this way does not auto-dismiss, so AddCountryClickListener gets the
		// dialog and can keep it open.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new AddCountryClickListener(this, cidEditor, nameEditor, cid, selectedId, dialog));
	}

	/**
	 * Shows the marker and background layer switches together with a background design grid for
	 * the selected country.
	 */
	public final void showLayerSwitches() throws JSONException {
		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(2131427357, null, false);

		RecyclerView gridView = contentView.findViewById(2131231237);
		gridView.setLayoutManager(new GridLayoutManager(this, 4));

		MaterialSwitch showMarker = contentView.findViewById(2131231130);
		MaterialSwitch showBackground = contentView.findViewById(2131231129);

		// The switches mirror layerFlags bits, so with layerFlags 2 the marker switch is off and
		// the background switch is on.
		showMarker.setChecked((layerFlags & 1) == 1);
		showBackground.setChecked((layerFlags & 2) == 2);
		PairedSwitchListener b = new PairedSwitchListener(this, showMarker, showBackground);

		showMarker.setOnCheckedChangeListener(b);
		showBackground.setOnCheckedChangeListener(b);

		String cid = selectedCountry.getString("cid");
		int id = selectedCountry.getInt("id");
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(2131755726);
		builder.setView(contentView);
		builder.setPositiveButton(R.string.btn_apply, new MapEditDialogListener(1, this));
		builder.setNegativeButton(2131755577, null);

		String flagBase = MapFiles.getBackgroundDir(sessionId);
		// The directory string is joined to cid with no separator added here. A reset is offered
		// when either an SVG or a PNG background exists.
		String svgPath = flagBase + cid + ".svg";
		String pngPath = flagBase + cid + ".png";
		boolean isUserFlag = FileUtils.exists(svgPath) ||
				FileUtils.exists(pngPath);
		if (isUserFlag) {
			builder.setNeutralButton(R.string.btn_reset_design, new BackgroundSetListener(id, this, cid));
		}
		AppAlertDialog dialog = builder.create();
		DialogUtils.beforeShow(dialog);
		dialog.show();

		ArrayList flagUrls = new ArrayList<>();
		MarkerListAdapter adapter = new MarkerListAdapter(this, flagUrls, new FlagPickCallback(this, cid, id, dialog), 1);
		gridView.setAdapter(adapter);

		// The grid is filled after layout by the posted FlagGridLoader, and picks go to
		// FlagPickCallback with the country's cid and id.
		gridView.post(new FlagGridLoader(flagUrls, adapter, contentView, 1));

	}


	/**
	 * Opens the same cid and name layout as showEditCountryDialog, but empty. editType goes to
	 * AddRegionClickListener, which gets the dialog to close on its own terms.
	 */
	public final void showNameDialog(int editType) {
		View contentView = getLayoutInflater().inflate(2131427392, null, false);

		TextInputEditText cidEditor = contentView.findViewById(2131230938);
		TextInputEditText nameEditor = contentView.findViewById(2131230939);

		DialogBuilder builder = new DialogBuilder(this);
		builder.setView(contentView);
		builder.setTitle(2131755568);
		builder.setNegativeButton(2131755577, null);
		builder.setPositiveButton(2131755569, null);

		AppAlertDialog dialog = builder.create();
		DialogUtils.beforeShow(dialog);
		dialog.show();

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
				new AddRegionClickListener(this, cidEditor, nameEditor, editType, dialog));
	}

	public final void showEditTextDialog(int prevCountryId, String prevName, MapListAdapter listAdapter, int pos) {
		View contentView = getLayoutInflater().inflate(2131427493, null, false);

		TextInputEditText nameEditor = contentView.findViewById(2131230941);
		nameEditor.setText(prevName);

		DialogBuilder builder = new DialogBuilder(this);
		builder.setView(contentView);
		builder.setTitle(2131755827);
		builder.setNegativeButton(2131755577, null);
		// Same as showRenameDialog except for the final mode argument 0 passed to
		// RenameClickListener.
		builder.setPositiveButton(R.string.btn_save, new RenameClickListener(this, nameEditor, prevCountryId, listAdapter, pos, 0));

		AppAlertDialog dialog = builder.create();
		DialogUtils.beforeShow(dialog);
		dialog.show();
	}

	/**
	 * Passes mode 1 to RenameClickListener, which is the only difference from showEditTextDialog.
	 */
	public final void showRenameDialog(int prevCountryId, String prevName, MapListAdapter listAdapter, int pos) {
		View contentView = getLayoutInflater().inflate(2131427493, null, false);

		TextInputEditText nameEditor = contentView.findViewById(2131230941);
		nameEditor.setText(prevName);

		DialogBuilder builder = new DialogBuilder(this);
		builder.setView(contentView);
		builder.setTitle(2131755827);
		builder.setNegativeButton(2131755577, null);
		builder.setPositiveButton(R.string.btn_save, new RenameClickListener(this, nameEditor, prevCountryId, listAdapter, pos, 1));

		AppAlertDialog dialog = builder.create();
		DialogUtils.beforeShow(dialog);
		dialog.show();
	}

	/**
	 * The list dialog is shown empty. MapDataCallback in mode 0 fills itemList and refreshes the
	 * adapter once the script answers mapApp.getAllCountries.
	 */
	public final void showAllCountries() {

		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(2131427362, null, false);

		RecyclerView listView = contentView.findViewById(2131231236);
		listView.setLayoutManager(new LinearLayoutManager(this, 1/*RecyclerView.VERTICAL*/, false));

		MaterialTextView unitText = contentView.findViewById(2131231380);
		try {
			JSONObject config = settingsStore.getSettings();
			// The "area_unit" setting picks the column label, true for square kilometers. A
			// missing key shows toast 9009 and leaves the label unchanged.
			boolean isMetric = config.getBoolean("area_unit");
			unitText.setText(isMetric ? "1K km²" : "1K sq mi");
		} catch (JSONException ex) {
			DialogUtils.showToast(this, getString(R.string.error_internal) + 9009);
		}

		ArrayList itemList = new ArrayList<>();

		MapEditCallbacks filter = new MapEditCallbacks(this, 7);
		RegionAdapter adapter = new RegionAdapter();
		adapter.context = this;
		adapter.mapId = sessionId;
		adapter.folder = edition;
		adapter.regions = itemList;
		adapter.clickHandler = filter;
		listView.setAdapter(adapter);

		DialogBuilder builder = new DialogBuilder(this);
		builder.setView(contentView);
		builder.setPositiveButton(R.string.btn_close, new DismissClickListener(0));

		AppAlertDialog dialog = builder.create();
		DialogUtils.beforeShow(dialog);
		dialog.show();

		mapApi.begin("mapApp.getAllCountries");
		mapApi.evaluate(new MapDataCallback(this, itemList, contentView, adapter, 0));

	}

	/**
	 * Lists the selected country's regions. Taps go to RegionActionHandler, which gets the same
	 * itemList and the dialog.
	 */
	public final void showRegionPicker() throws JSONException {

		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(2131427487, null, false);

		RecyclerView listView = contentView.findViewById(2131231240);
		listView.setLayoutManager(new LinearLayoutManager(this, 1/*RecyclerView.VERTICAL*/, false));

		MaterialTextView unitText = contentView.findViewById(2131231396);
		try {
			JSONObject config = settingsStore.getSettings();
			boolean isMetric = config.getBoolean("area_unit");
			unitText.setText(isMetric ? "1K km²" : "1K sq mi");
		} catch (JSONException ex) {
			DialogUtils.showToast(this, getString(R.string.error_internal) + 9006);
		}

		DialogBuilder builder = new DialogBuilder(this);
		builder.setView(contentView);
		builder.setPositiveButton(R.string.btn_close, new DismissClickListener(1));

		AppAlertDialog dialog = builder.create();
		DialogUtils.beforeShow(dialog);
		dialog.show();

		ArrayList itemList = new ArrayList<>();
		MapListAdapter adapter = new MapListAdapter(itemList, new RegionActionHandler(this, itemList, dialog), 0);
		listView.setAdapter(adapter);

		// The id is read after the dialog is shown, so a missing id throws with the dialog already
		// open.
		int id = selectedCountry.getInt("id");
		mapApi.begin("mapApp.getCountryRegions");
		mapApi.appendInt(id);
		mapApi.evaluate(new MapDataCallback(this, itemList, contentView, adapter, 2));

	}

	/**
	 * Uses the same layout as showRegionPicker, but the adapter runs in mode 1 and the positive
	 * button runs a multi-region action. The toast code 9004 tells it apart from the plain picker.
	 */
	public final void showRegionPickerWithClear() throws JSONException {

		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(2131427487, null, false);

		RecyclerView listView = contentView.findViewById(2131231240);
		listView.setLayoutManager(new LinearLayoutManager(this, 1/*RecyclerView.VERTICAL*/, false));

		MaterialTextView unitText = contentView.findViewById(2131231396);
		try {
			JSONObject config = settingsStore.getSettings();
			boolean isMetric = config.getBoolean("area_unit");
			unitText.setText(isMetric ? "1K km²" : "1K sq mi");
		} catch (JSONException ex) {
			DialogUtils.showToast(this, getString(R.string.error_internal) + 9004);
		}

		DialogBuilder builder = new DialogBuilder(this);
		builder.setView(contentView);
		builder.setPositiveButton(2131755696, null);
		builder.setNegativeButton(2131755577, null);
		// Because the dialog is not cancelable, only its buttons close it. The positive listener
		// is replaced after show() so MultiActionClickListener decides when to dismiss.
		builder.params.cancelable = false;

		AppAlertDialog dialog = builder.create();

		DialogUtils.beforeShow(dialog);
		dialog.show();

		ArrayList itemList = new ArrayList<>();
		MapListAdapter adapter = new MapListAdapter(itemList, new MapEditCallbacks(this, 9), 1);
		listView.setAdapter(adapter);

		Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		button.setOnClickListener(new MultiActionClickListener(this, adapter, dialog, 0));

		int id = selectedCountry.getInt("id");
		mapApi.begin("mapApp.getCountryRegions");
		mapApi.appendInt(id);
		mapApi.evaluate(new MapDataCallback(this, itemList, contentView, adapter, 1));

	}

	/**
	 * Uses the same entry sequence as the water and marker panels: disable the toolbar, switch the
	 * script to map mode 100, then reveal the overlay. The close listener receives the overlay,
	 * pickType and query.
	 */
	public final void showSelectionPanel(String query, int pickType) {
		setToolbarEnabled(false);

		mapApi.begin("mapApp.setMapMode");
		mapApi.appendInt(100);
		mapApi.evaluate(null);

		ConstraintLayout selectionTool = findViewById(2131230855);
		selectionTool.setVisibility(View.VISIBLE);
		TextView title = findViewById(2131231398);
		title.setText(2131760618);

		MaterialButton closeAction = findViewById(2131231099);
		closeAction.setOnClickListener(new AddWaterClickListener(this, selectionTool, pickType, query));

	}

	/**
	 * Shares its overlay and close button with showSelectionPanel, but uses a different title and
	 * hands the close handling to ClickHandler in mode 5.
	 */
	public final void showWaterPanel() {
		setToolbarEnabled(false);

		mapApi.begin("mapApp.setMapMode");
		mapApi.appendInt(100);
		mapApi.evaluate(null);

		ConstraintLayout selectionTool = findViewById(2131230855);
		selectionTool.setVisibility(View.VISIBLE);
		TextView title = findViewById(2131231398);
		title.setText(2131760617);

		MaterialButton closeAction = findViewById(2131231099);
		closeAction.setOnClickListener(new ClickHandler(this, 5, selectionTool));
	}

	/**
	 * Opens the marker placement overlay for the marker described by meta. Both toggle buttons and
	 * the size slider feed MarkerSaveHandler, ToggleClickListener and MarkerAddListener.
	 */
	public final void showMarkerPreview(String meta) {

		setToolbarEnabled(false);

		mapApi.begin("mapApp.setMapMode");
		mapApi.appendInt(100);
		mapApi.evaluate(null);

		DialogUtils.showTipOnce(this, "marker_preview", getString(R.string.tip_marker_preview), getString(R.string.btn_show_help), null);

		ConstraintLayout previewTool = findViewById(2131230853);
		previewTool.setVisibility(View.VISIBLE);

		ImageView iconsButton = findViewById(2131231022);
		ImageView bgButton = findViewById(2131231023);
		Slider resizeSlider = findViewById(2131231281);
		// The size starts at 100 each time the panel opens, and the listeners read it back from
		// the slider.
		resizeSlider.setValue(100);

		// The button tags hold the toggle state as Boolean values, and the listeners read and flip
		// them. Both start at FALSE, so icons and background are shown at first.
		iconsButton.setTag(Boolean.FALSE);
		bgButton.setTag(Boolean.FALSE);

		MarkerSaveHandler l = new MarkerSaveHandler(this, meta, resizeSlider, iconsButton, bgButton);
		resizeSlider.addOnChangeListener(l);

		iconsButton.setOnClickListener(new ToggleClickListener(this, iconsButton, meta, resizeSlider, bgButton, 0));
		bgButton.setOnClickListener(new ToggleClickListener(this, bgButton, meta, resizeSlider, iconsButton, 1));

		// Draws the first preview immediately with the default size and toggles, before the user
		// changes anything.
		showPreviewMarker(meta, (int) resizeSlider.getValue(),
				(Boolean) iconsButton.getTag(), (Boolean) bgButton.getTag());

		MaterialButton closeButton = findViewById(2131231096);
		closeButton.setOnClickListener(new MarkerAddListener(this, resizeSlider, meta, iconsButton, bgButton, previewTool));

	}

	/**
	 * The arguments are appended in the order the script function expects: meta, size, then the
	 * two hide flags.
	 */
	public final void showPreviewMarker(String meta, int size, boolean hidePropertyIcons, boolean hideBackground) {
		mapApi.begin("mapApp.showPreviewMarker");
		mapApi.appendString(meta);
		mapApi.appendInt(size);
		mapApi.appendBoolean(hidePropertyIcons);
		mapApi.appendBoolean(hideBackground);
		mapApi.evaluate(null);
	}

	/**
	 * A null theme loads the theme saved under "map_theme" in this session's preferences, or by
	 * default the first entry of the bundled "theme/system.json" array. A non-null theme is saved
	 * first and then applied.
	 */
	public final void applyTheme(JSONArray currentTheme) {
		try {
			SharedPreferences preferences = getSharedPreferences(sessionId, MODE_PRIVATE);

			if (currentTheme == null) {
				String systemTheme = AssetReader.readText(MapApp.getContext(), "theme/system.json");
				String savedTheme = preferences.getString("map_theme", new JSONArray(systemTheme).getJSONArray(0).toString());
				currentTheme = new JSONArray(savedTheme);
			}
			else {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("map_theme", currentTheme.toString());
				editor.apply();
			}
			// Copies entries by position into the nine slots, so a theme longer than nine entries
			// would overrun the array. Slots beyond a shorter theme keep their earlier values.
			for (int i = 0; i < currentTheme.length(); i++) {
				String color = currentTheme.getString(i);
				themeColors[i] = color;
			}
		} catch (JSONException ex) {
			DialogUtils.showToast(this, getString(R.string.error_internal) + 9001);
		}
	}


	public final void showConfirmDialog(int type, int pos, int size, MapListAdapter adapter) {
		String title = null;
		String message = null;
		// The positive button text is the same in both cases and has no listener, so it only
		// closes the dialog.
		String positive = getString(2131755840);
		String negativeBtn = null;
		RegionActionListener negative = null;
		// A single item gets an information dialog with no cancel button; otherwise the user
		// confirms through RegionActionListener.
		if (size == 1) {
			title = getString(2131755841);
			message = getString(2131755578);
		}
		else {
			message = getString(2131760537);
			negativeBtn = getString(2131755577);
			negative = new RegionActionListener(this, adapter, pos, type);
		}
		DialogUtils.showChoice(this, title, message, positive, negativeBtn, negative);
	}

	@Override
	public final void onDestroy() {
		// WebStorage and CookieManager are process-wide, so this clears stored web data for every
		// WebView in the app, not just this one. Cookies are flushed so the removal is written to
		// storage.
		if (webView != null) {
			// 1. 쿠키 및 웹 스토리지 삭제
			WebStorage.getInstance().deleteAllData();
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();

			// 2. 모든 리소스 중단
			webView.stopLoading();

			// 3. JavaScript 실행 중단
			webView.getSettings().setJavaScriptEnabled(false);

			// 4. 이벤트 리스너 제거
			webView.setWebViewClient(null);
			webView.setWebChromeClient(null);

			// 5. 히스토리 및 캐시 제거
			webView.loadUrl("about:blank");
			webView.clearHistory();
			webView.clearCache(true);

			// 6. 불필요한 메모리 해제
			webView.removeAllViews();
			// destroy() comes last, after the view is blanked and its children removed. Setting
			// webView to null makes a repeated onDestroy skip this block.
			webView.destroy();
			webView = null;
		}

		// 7. Activity 정리
		super.onDestroy();
	}

	@Override
	public final void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	/**
	 * Each launcher is assigned once in the constructor. MapEditCallbacks codes 0 to 6 match these
	 * fields in declaration order, from flagPickerLauncher to photoPickerLauncher.
	 */
	public final ActivityResultLauncher flagPickerLauncher;

	public final ActivityResultLauncher geoPickerLauncher;

	public final ActivityResultLauncher themePickerLauncher;

	public final ActivityResultLauncher backgroundPickerLauncher;

	public final ActivityResultLauncher markerPickerLauncher;

	public final ActivityResultLauncher iconPickerLauncher;

	public final ActivityResultLauncher photoPickerLauncher;

}
