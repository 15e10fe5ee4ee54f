/*
 * Drives the map editor's main menu under Robolectric and plays the page's side of the bridge with
 * EditorFixture. Each test opens an editor on a fresh map folder and taps a menu row through the
 * toolbar. It then either reads the last script sent to the WebView or answers that script with a
 * JSON value. Results of started activities come back through ShadowActivity.receiveResult, and
 * EditorFixture.idle runs the UI thread before effects are checked. Effects are checked on page
 * scripts, on the per-map SharedPreferences named after the map id, and on files under
 * map_saved/<id>.
 */
package com.pelrolix.mapmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.slider.Slider;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import app.mapmaker.ui2.AppAlertDialog;

/** Jobs 5-9 of the editor's main menu: themes, markers, export image, title and save, settings. */
@RunWith(RobolectricTestRunner.class)
public class EditorMenusTest {
	/**
	 * Bytes used as image content in the export and title tests; they only go through base64 and
	 * are compared byte for byte.
	 */
	private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

	/** Opens the main menu from the toolbar and taps the row with the given text. */
	private static void menu(MapEditActivity a, String row) {
		// The toolbar options button opens the menu dialog, and Screen.dialog hands it over so the
		// row can be tapped by its visible text.
		a.findViewById(R.id.menu_options).performClick();
		Screen.click(Screen.dialog(), row);
	}

	@Test
	public void themesApplyBundledOrCustomColour() throws Exception {
		MapEditActivity a = EditorFixture.loaded("t1");
		menu(a, "Themes");
		Dialog dialog = Screen.dialog();
		RecyclerView list = dialog.findViewById(R.id.theme_list);
		// The bundled themes are read straight from the source assets, and each entry is an array
		// of colour strings. So the swatch flag9 in row 1 must carry entry 1's colour at index 8
		// as an SRC_ATOP filter.
		JSONArray themes = new JSONArray(EditorFixture.read(new File("src/main/assets/theme/system.json")));
		assertEquals(themes.length(), list.getChildCount());
		View row = list.getChildAt(1);
		ImageView last = row.findViewById(R.id.flag9);
		assertEquals(new PorterDuffColorFilter(android.graphics.Color.parseColor(themes.getJSONArray(1).getString(8)), PorterDuff.Mode.SRC_ATOP), last.getColorFilter());
		// A bundled theme row applies at once: the page is told to reload, jsGetThemeColor answers
		// from the new colours, and the whole entry is stored as JSON under map_theme in the map's
		// own preferences.
		row.performClick();
		assertEquals("mapApp.reloadTheme()", EditorFixture.lastScript(a));
		assertEquals(themes.getJSONArray(1).getString(3), a.jsGetThemeColor("3"));
		assertEquals(themes.getJSONArray(1).toString(), a.getSharedPreferences("t1", 0).getString("map_theme", null));

		((AppAlertDialog) dialog).getButton(-1).performClick();
		AppAlertDialog picker = (AppAlertDialog) Screen.dialog();
		// The neutral button (-3) shows a text field holding #000000. Typing #123456 and
		// confirming sets every theme slot to that one colour.
		picker.getButton(-3).performClick();
		((TextView) Screen.withText(picker.getWindow().getDecorView(), "#000000")).setText("#123456");
		picker.getButton(-1).performClick();
		assertEquals("mapApp.reloadTheme()", EditorFixture.lastScript(a));
		for (String c : a.themeColors) assertEquals("#123456", c);
		// The stored array begins with the custom colour twice, in line with the loop above
		// finding it in every slot.
		assertTrue(a.getSharedPreferences("t1", 0).getString("map_theme", "").startsWith("[\"#123456\",\"#123456\""));
	}

	@Test
	public void markerPreviewAddAndMenu() throws Exception {
		MapEditActivity a = EditorFixture.loaded("t2");
		// The Markers row starts MarkerListActivity for a result, passing the map id. A result
		// with a uri extra opens the preview panel.
		menu(a, "Markers");
		ShadowActivity sa = shadowOf(a);
		Intent pick = sa.getNextStartedActivityForResult().intent;
		assertEquals(MarkerListActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals("t2", pick.getStringExtra("sessionId"));
		sa.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("uri", "file:///m/a.png"));
		EditorFixture.idle();
		View panel = a.findViewById(R.id.marker_preview_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Arguments are uri, size, icons flag and background flag. Size starts at 100 and both
		// flags at false, and each control below resends the script with one value changed.
		assertEquals("mapApp.showPreviewMarker('file:///m/a.png',100,false,false)", EditorFixture.lastScript(a));
		Slider size = a.findViewById(R.id.preview_size);
		size.setValue(150);
		assertEquals("mapApp.showPreviewMarker('file:///m/a.png',150,false,false)", EditorFixture.lastScript(a));
		a.findViewById(R.id.preview_icons).performClick();
		assertEquals("mapApp.showPreviewMarker('file:///m/a.png',150,true,false)", EditorFixture.lastScript(a));
		a.findViewById(R.id.preview_background).performClick();
		assertEquals("mapApp.showPreviewMarker('file:///m/a.png',150,true,true)", EditorFixture.lastScript(a));
		View toolbar = a.findViewById(R.id.menu_options);
		// The toolbar's options button stays disabled while the preview panel is open and is
		// enabled again when the panel closes.
		assertEquals(false, toolbar.isEnabled());
		a.findViewById(R.id.preview_close).performClick();
		// Closing the preview adds the marker: a generated numeric id, then the uri, the last size
		// and flags, and a final true.
		assertTrue(EditorFixture.lastScript(a).matches("mapApp\\.addMarker\\('\\d+','file:///m/a\\.png',150,true,true,true\\)"));
		assertEquals(View.GONE, panel.getVisibility());
		assertTrue(toolbar.isEnabled());

		// Simulates the page reporting a tap on a marker; the third argument, 5, is the id the
		// rename script is later sent with.
		a.jsOnMarkerClicked("n", "t", 5, false, false, 1, 2, true);
		EditorFixture.idle();
		Screen.click(Screen.dialog(), a.getString(R.string.menu_rename_flag));
		assertEquals("mapApp.renameMarker(5)", EditorFixture.lastScript(a));
	}

	@Test
	public void exportWritesImageToChosenDocument() throws Exception {
		MapEditActivity a = EditorFixture.loaded("t3");
		menu(a, "Save image");
		ShadowActivity sa = shadowOf(a);
		Intent create = sa.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
		// The suggested document name is stamped as map-YYYYMMDD-HHMMSS.png.
		assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).matches("map-\\d{8}-\\d{6}\\.png"));
		boolean[] closed = {false};
		// The stream records close() so the test can wait until the write has finished before
		// reading the bytes.
		ByteArrayOutputStream out = new ByteArrayOutputStream() {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		Uri doc = Uri.parse("content://docs/out.png");
		// Robolectric's content resolver hands this stream out when the chosen document uri is
		// opened for writing.
		shadowOf(a.getContentResolver()).registerOutputStream(doc, out);
		sa.receiveResult(create, Activity.RESULT_OK, new Intent().setData(doc));
		EditorFixture.idle();
		assertEquals("mapApp.exportMap()", EditorFixture.lastScript(a));
		// The page answers exportMap with a JSON string holding a base64 data URL. The written
		// bytes must equal the raw decoded bytes, so the prefix is not written.
		EditorFixture.answer(a, "\"data:image/png;base64," + Base64.encodeToString(PNG, Base64.NO_WRAP) + "\"");
		EditorFixture.waitFor(() -> closed[0]);
		assertArrayEquals(PNG, out.toByteArray());
	}

	@Test
	public void titleSaveRewritesMapInfo() throws Exception {
		MapEditActivity a = EditorFixture.loaded("t4");
		File dir = new File(a.getExternalFilesDir(null), "map_saved/t4");
		menu(a, "Map title");
		Dialog dialog = Screen.dialog();
		TextView title = dialog.findViewById(R.id.edit_map_title);
		assertEquals("Test map", title.getText().toString());
		title.setText("Rivers");
		((AppAlertDialog) dialog).getButton(-1).performClick();
		assertEquals("mapApp.getMapSaveData()", EditorFixture.lastScript(a));
		// The title dialog stays up until the page answers the save-data request.
		assertTrue(Screen.dialog() != null);
		// The answer carries new counts and a base64 preview. The counts replace the 1 and 2
		// written by makeMap, and the decoded preview lands in preview.png.
		EditorFixture.answer(a, "{\"countries\":3,\"regions\":7,\"preview\":\"" + Base64.encodeToString(PNG, Base64.NO_WRAP) + "\"}");
		File info = new File(dir, "map_info.json");
		EditorFixture.waitFor(() -> Screen.dialog() == null);
		JSONObject saved = new JSONObject(EditorFixture.read(info));
		assertEquals("Rivers", saved.getString("title"));
		assertEquals(3, saved.getInt("countries"));
		assertEquals(7, saved.getInt("regions"));
		assertEquals("t4", saved.getString("id"));
		// modified is refreshed on save, so it must exceed the value makeMap wrote.
		assertTrue(saved.getLong("modified") > 1700000000000L);
		assertArrayEquals(PNG, Files.readAllBytes(new File(dir, "preview.png").toPath()));
	}

	@Test
	public void settingsResultReloadsSettings() throws Exception {
		MapEditActivity a = EditorFixture.loaded("t5");
		menu(a, "Map settings");
		ShadowActivity sa = shadowOf(a);
		Intent settings = sa.getNextStartedActivityForResult().intent;
		assertEquals(MapSettingsActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals("t5", settings.getStringExtra("sessionId"));
		// Flips the flag the editor loaded, so a change is visible only if the settings are really
		// reread.
		boolean balls = !a.flagVariant;
		a.getSharedPreferences("t5", 0).edit().putBoolean("country_balls", balls).commit();
		// RESULT_OK with no intent is enough. The editor rereads the map's preferences, passes
		// them to the page as a JSON string with a true second argument, and updates flagVariant.
		sa.receiveResult(settings, Activity.RESULT_OK, null);
		EditorFixture.idle();
		String script = EditorFixture.lastScript(a);
		assertTrue(script, script.startsWith("mapApp.reloadSettings('{") && script.endsWith("}',true)"));
		assertTrue(script.contains("\"country_balls\":" + balls));
		assertEquals(balls, a.flagVariant);
	}

	@Test
	public void cancelledResultsAndFailuresChangeNothing() throws Exception {
		MapEditActivity a = EditorFixture.loaded("t6");
		ShadowActivity sa = shadowOf(a);
		// Taken before any menu action, so the end can show that the cancelled and failing paths
		// sent no script.
		String before = EditorFixture.lastScript(a);
		menu(a, "Map settings");
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		menu(a, "Markers");
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		menu(a, "Save image");
		// A file uri inside a folder that doesn't exist, so opening it for writing fails. The
		// error toast shows and exportMap is never sent.
		Uri bad = Uri.fromFile(new File(a.getCacheDir(), "no/dir.png"));
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(bad));
		EditorFixture.idle();
		assertEquals(before, EditorFixture.lastScript(a));
		assertEquals(a.getString(R.string.error_io), ShadowToast.getTextOfLatestToast());

		File info = new File(a.getExternalFilesDir(null), "map_saved/t6/map_info.json");
		String old = EditorFixture.read(info);
		// Cleared so the toast checked below can only come from the failed title save.
		ShadowToast.reset();
		menu(a, "Map title");
		((AppAlertDialog) Screen.dialog()).getButton(-1).performClick();
		// A null answer counts as a failed save: the dialog still closes, the I/O error toast
		// shows, and map_info.json keeps its old text.
		EditorFixture.answer(a, "null");
		EditorFixture.waitFor(() -> Screen.dialog() == null);
		assertEquals(a.getString(R.string.error_io), ShadowToast.getTextOfLatestToast());
		assertEquals(old, EditorFixture.read(info));
	}
}
