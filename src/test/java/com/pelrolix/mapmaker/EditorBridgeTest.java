/*
 * Tests the map editor's start-up and the JavaScript bridge by calling the activity's js methods
 * directly, as the page would. The tests check: the toolbar layout chosen by the app-wide
 * menu_compact flag, one-time tutorials, the WebView wiring, reading and writing files under
 * map_saved/<id>, progress and toasts, context menus for page selections, and teardown on exit.
 * EditorFixture builds and loads each session.
 */
package com.pelrolix.mapmaker;

import static com.pelrolix.mapmaker.EditorFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import common.CrashHandler;
import java.io.File;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Issue 5: the map editor's start-up and its JavaScript bridge, driven as the page does. */
@RunWith(RobolectricTestRunner.class)
public class EditorBridgeTest {
	private static MapEditActivity loaded(String id, boolean compact) throws Exception {
		// menu_compact is stored in the app-wide preferences file. It chooses the compact or the
		// expanded toolbar, and commit() writes it before the editor loads.
		RuntimeEnvironment.getApplication().getSharedPreferences("a_plus_map_maker", 0).edit().putBoolean("menu_compact", compact).commit();
		return EditorFixture.loaded(id);
	}

	/** The tutorial overlay on top of the window, or null. */
	private static ViewGroup overlay(MapEditActivity a) {
		ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
		// The overlay sits above the rest of the window, so it is the decor's last child. It is
		// recognised by its class being in the tutorial package.
		View top = decor.getChildAt(decor.getChildCount() - 1);
		return top.getClass().getName().startsWith("tutorial.") ? (ViewGroup) top : null;
	}

	private static void tap(ViewGroup overlay, View target) {
		int[] at = new int[2], own = new int[2];
		target.getLocationInWindow(at);
		overlay.getLocationInWindow(own);
		// Converts the target's centre into the overlay's coordinates. For example, a 40×20 target
		// at (100,200) in an overlay at (0,50) is tapped at (120,160).
		float x = at[0] - own[0] + target.getWidth() / 2f, y = at[1] - own[1] + target.getHeight() / 2f;
		// Only an ACTION_UP is sent, and this alone advances the tutorial.
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	@Test
	public void startUpShowsCompactToolbarAndTutorialOnce() throws Exception {
		// The session's own preferences set the flag variant and a two-colour theme, which the
		// editor reads at start-up.
		RuntimeEnvironment.getApplication().getSharedPreferences("s1", 0).edit().putBoolean("country_balls", true)
				.putString("map_theme", "[\"#000001\",\"#000002\"]").commit();
		MapEditActivity a = loaded("s1", true);
		assertEquals("#000001", a.themeColors[0]);
		assertEquals("#000002", a.themeColors[1]);
		assertTrue(a.flagVariant);
		ShadowWebView web = shadowOf(a.webView);
		assertEquals("file:///android_asset/web/map.html", web.getLastLoadedUrl());
		assertSame(a, web.getJavascriptInterface("Android"));
		assertTrue(a.webView.getSettings().getJavaScriptEnabled());
		assertEquals(View.VISIBLE, a.webView.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.map_loading).getVisibility());
		assertEquals(View.VISIBLE, a.cardContainer.getVisibility());
		assertNotNull(a.cardContainer.findViewById(R.id.menu_region_style));
		// The compact toolbar has the region style button on the card and no scrolling menu strip.
		assertNull(a.cardContainer.findViewById(R.id.menu_scroll));
		a.cardContainer.findViewById(R.id.menu_options).performClick();
		assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains(a.getString(R.string.menu_region_style)));
		Screen.dialog().dismiss();
		assertTrue(Screen.texts(overlay(a)).contains(a.getString(R.string.tutorial_map_title)));
		MapEditActivity again = loaded("s2", true);
		// The tutorial key is global, not per session, so s2 sees no overlay; the expanded toolbar
		// uses a different key.
		assertNull("the compact tutorial runs once", overlay(again));
		assertNotNull("the expanded one has its own key", overlay(loaded("s3", false)));
	}

	@Test
	public void expandedToolbarTutorialScrollsMenuToEachButton() throws Exception {
		MapEditActivity a = loaded("s1", false);
		HorizontalScrollView scroll = a.cardContainer.findViewById(R.id.menu_scroll);
		assertNotNull(scroll);
		// Each tap moves the tutorial to its next target. The last items lie off-screen in the
		// scrolling menu, so reaching them scrolls it.
		int[] ids = {R.id.map_loading, R.id.flag_image, R.id.menu_options, R.id.menu_locate, R.id.menu_compare, R.id.menu_item_0, R.id.menu_item_1,
				R.id.menu_item_2, R.id.menu_item_3, R.id.menu_item_4, R.id.menu_item_5, R.id.menu_item_7};
		for (int id : ids) {
			ViewGroup o = overlay(a);
			assertNotNull(o);
			tap(o, a.findViewById(id));
		}
		assertNull(overlay(a));
		assertTrue("the menu was scrolled to its last buttons", scroll.getScrollX() > 0);
	}

	@Test
	public void pageReadsAndWritesTheSessionFiles() throws Exception {
		MapEditActivity a = loaded("s1", true);
		File dir = new File(a.getExternalFilesDir(null), "map_saved/s1");
		// A theme index is resolved through the theme, while a hex colour is passed through
		// unchanged.
		assertEquals("#79ADDC", a.jsGetThemeColor("3"));
		assertEquals("#FF0000", a.jsGetThemeColor("#FF0000"));
		JSONObject settings = new JSONObject(a.jsGetSettings());
		// The settings come from SessionStore, which supplies area_unit from the preference
		// defaults even though s1 never saved it.
		assertTrue(settings.getBoolean("area_unit"));
		assertEquals(COUNTRIES, a.jsGetCountryGeo());
		assertEquals(COUNTRIES, a.jsGetRegionGeo());
		assertEquals("{\"type\":\"FeatureCollection\",\"features\":[]}", a.jsGetWaterGeo());
		// The bundled flag URI ends in a query part, so the test only checks its start.
		assertTrue(a.jsGetCountryFlagUri("FRA").startsWith("file:///android_asset/flag/standard/FRA.png?"));
		a.jsSaveGeoJson("region", "{\"r\":1}");
		assertEquals("{\"r\":1}", read(new File(dir, "region_simple.json")));
		a.jsShowProgress(true);
		String f = "{\"type\":\"Feature\",\"properties\":{\"id\":%d}}";
		a.jsSaveFeature("country", String.format(f, 0), 0, 2);
		// Saving feature 0 of 2 shows its progress as 0%.
		assertEquals("country 0%", ((TextView) Screen.dialog().findViewById(R.id.textInfo)).getText().toString());
		// Features are saved only after the last one arrives, so the file still has its old
		// content here.
		assertEquals(COUNTRIES, read(new File(dir, "country_simple.json")));
		a.jsSaveFeature("country", String.format(f, 1), 1, 2);
		// Index 1 of 2 is the last feature; it closes the progress and writes both features.
		assertNull("the progress closes after the last country", Screen.dialog());
		assertEquals(2, new JSONObject(read(new File(dir, "country_simple.json"))).getJSONArray("features").length());
		a.jsLog(dir + "/page.log", "hello");
		assertEquals("hello", read(new File(dir, "page.log")));
		// Saving water must not finish the editor.
		a.jsSaveGeoJson("water", "{\"w\":1}");
		assertEquals("{\"w\":1}", read(new File(dir, "water.json")));
		assertFalse("the editor stays open after the water save", a.isFinishing());
	}

	@Test
	public void missingFilesAndPathsOutsideTheSessionAreHandled() throws Exception {
		MapEditActivity a = loaded("s1", true);
		File dir = new File(a.getExternalFilesDir(null), "map_saved/s1");
		new File(dir, "water.json").delete();
		new File(dir, "country_simple.json").delete();
		// With their files gone, the geometry getters return null, while marker and background
		// data fall back to an empty array.
		assertNull(a.jsGetWaterGeo());
		assertNull(a.jsGetCountryGeo());
		assertEquals("[]", a.jsGetMarkerData());
		assertEquals("[]", a.jsGetCountryBackground());
		write(new File(dir, "marker.json"), "[1]");
		assertEquals("[1]", a.jsGetMarkerData());
		new File(dir.getParentFile(), "s1x").mkdirs();
		// s1x shares the characters s1 and ../.. leads out of the storage folder; neither file may
		// be written.
		a.jsLog(dir + "x/x.txt", "no");
		a.jsLog(dir + "/../../outside.txt", "no");
		assertFalse(new File(dir.getParentFile(), "s1x/x.txt").exists());
		assertFalse(new File(dir.getParentFile().getParentFile(), "outside.txt").exists());
	}

	@Test
	public void pageEventsUpdateTheEditor() throws Exception {
		MapEditActivity a = loaded("s1", true);
		a.jsUndoRedoStack(2, 0);
		assertTrue(a.findViewById(R.id.buttonUndo).isEnabled());
		assertFalse(a.findViewById(R.id.buttonRedo).isEnabled());
		a.jsShowProgress(true);
		assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains(a.getString(R.string.progress_metadata)));
		a.jsHideProgress();
		assertNull(Screen.dialog());
		a.jsShowError("Boom");
		assertEquals("Boom", ShadowToast.getTextOfLatestToast());
		String fra = "{\"id\":1,\"cid\":\"FRA\",\"name\":\"France\",\"area\":1000,\"color\":\"1\"}";
		a.jsOnCountrySelected(fra, true);
		TextView title = a.cardContainer.findViewById(R.id.region_title);
		// The area is shown with grouping in km². With area_unit off, 1000 km² becomes 386 sq mi,
		// since 1000 × 0.3861 ≈ 386.1.
		assertEquals("France (1,000 km²)", title.getText().toString());
		// The edit tip shows on the first selection only; the next selection opens no dialog.
		assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains(a.getString(R.string.tip_edit_region)));
		Screen.dialog().dismiss();
		a.getSharedPreferences("s1", 0).edit().putBoolean("area_unit", false).commit();
		a.jsOnCountrySelected(fra, false);
		assertEquals("France (386 sq mi)", title.getText().toString());
		assertNull("the tip shows once", Screen.dialog());
		a.jsOnRegionSelected(5, "Bretagne", 1);
		assertMenu(a, "Bretagne", R.string.btn_contextmenu_edit);
		a.jsOnWaterSelected(3, "Lake", false);
		assertMenu(a, "Lake", R.string.menu_rename);
		a.jsOnMarkerClicked("en", "city", 4, true, false, 1.5, 2.5, false);
		assertMenu(a, a.getString(R.string.header_menu_options), R.string.menu_zoom_in);
	}

	private static void assertMenu(MapEditActivity a, String title, int entry) {
		Dialog d = Screen.dialog();
		List<String> texts = Screen.texts(d.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains(title) && texts.contains(a.getString(entry)));
		d.dismiss();
	}

	@Test
	public void leavingTearsTheWebViewDown() throws Exception {
		makeMap("s1");
		ActivityController<MapEditActivity> c = open("s1");
		MapEditActivity a = c.get();
		// Opening the editor installs the crash handler as the default handler for uncaught
		// exceptions.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		ShadowWebView web = shadowOf(a.webView);
		a.onBackPressed();
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();
		assertNull(a.webView);
		assertTrue(web.wasDestroyCalled());
		// Destroying the activity clears its webView field, destroys the WebView and loads
		// about:blank into it.
		assertEquals("about:blank", web.getLastLoadedUrl());
	}
}
