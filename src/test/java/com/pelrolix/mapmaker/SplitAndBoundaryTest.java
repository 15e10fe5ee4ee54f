/*
 * Robolectric tests of the region split and country boundary screens, with the test standing in
 * for each screen's web page. Each test calls the activity's js* methods as the page's script
 * would, reads the last script the activity ran with lastScript, and replies to it with answer.
 * Each button is checked against the script it sends, and the final reply against the result
 * intent. Home must cancel the screen.
 */
package com.pelrolix.mapmaker;

import static com.pelrolix.mapmaker.EditorFixture.answer;
import static com.pelrolix.mapmaker.EditorFixture.idle;
import static com.pelrolix.mapmaker.EditorFixture.lastScript;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Issue 8: the region split and country boundary screens, driven as their pages would. */
@RunWith(RobolectricTestRunner.class)
public class SplitAndBoundaryTest {
	/**
	 * One GeoJSON Feature with a closed three-point ring; jsGetRegion must hand it back character
	 * for character.
	 */
	static final String REGION = "{\"type\":\"Feature\",\"properties\":{\"id\":3,\"cid\":\"FRA\",\"name\":\"Brittany\"},"
			+ "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[0,0],[1,0],[1,1],[0,0]]]}}";

	/**
	 * Builds the activity with one string extra and runs it through setup(), so its WebView has
	 * already been given its page.
	 */
	static <T extends Activity> T start(Class<T> c, String key, String value) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void assertHomeCancels(Activity a) {
		ShadowActivity s = shadowOf(a);
		s.clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, s.getResultCode());
	}

	@Test
	public void regionSplit() {
		RegionSplitActivity a = start(RegionSplitActivity.class, "region", REGION);
		WebView w = a.webView;
		assertEquals("file:///android_asset/web/rs.html", shadowOf(w).getLastLoadedUrl());
		assertEquals(REGION, a.jsGetRegion());
		// Split, continue and undo each send toggleMode with two flags: (true,false), then
		// (false,true), then (false,false).
		click(a, R.id.split);
		assertEquals("toggleMode(true,false)", lastScript(w));
		click(a, R.id.continue_or_redo);
		assertEquals("toggleMode(false,true)", lastScript(w));
		click(a, R.id.undo);
		assertEquals("toggleMode(false,false)", lastScript(w));
		Button undoSplit = a.findViewById(R.id.region_interlap), apply = a.findViewById(R.id.ok_or_export_cancel);
		// Undo split and apply start disabled, until the page reports that there is something to
		// undo.
		assertFalse(undoSplit.isEnabled() || apply.isEnabled());
		a.jsEnableUndo(true);
		// idle() runs what jsEnableUndo posted to the main looper, so the buttons are checked only
		// after that work is done.
		idle();
		assertTrue(undoSplit.isEnabled() && apply.isEnabled());
		undoSplit.performClick();
		assertEquals("undoLastSplit()", lastScript(w));
		click(a, R.id.region_annex);
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
		// Apply asks the page for its result and shows a dialog while the answer is pending.
		apply.performClick();
		assertEquals("getResult()", lastScript(w));
		assertTrue(Screen.dialog() != null);
		// The reply is a JavaScript string that holds JSON. The regions extra gets the unquoted
		// JSON [{"id":3},{"id":9}], and the dialog closes.
		answer(w, "\"[{\\\"id\\\":3},{\\\"id\\\":9}]\"");
		assertTrue(Screen.dialog() == null && a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("[{\"id\":3},{\"id\":9}]", shadowOf(a).getResultIntent().getStringExtra("regions"));
	}

	@Test
	public void regionSplitBadJsonAndHome() {
		// Text that is not JSON still loads the page and comes back unchanged, so opening the
		// screen does not depend on the region being valid JSON.
		RegionSplitActivity a = start(RegionSplitActivity.class, "region", "{not json");
		assertEquals("file:///android_asset/web/rs.html", shadowOf(a.webView).getLastLoadedUrl());
		assertEquals("{not json", a.jsGetRegion());
		assertHomeCancels(a);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, for the buttons' layout
	public void boundaryFix() {
		CountryBoundaryFixActivity a = start(CountryBoundaryFixActivity.class, "geojson", EditorFixture.COUNTRIES);
		WebView w = a.webView;
		assertEquals("file:///android_asset/web/bf.html", shadowOf(w).getLastLoadedUrl());
		assertEquals(EditorFixture.COUNTRIES, a.jsGetGeoJson());
		click(a, R.id.boundary_undo);
		assertEquals("undo()", lastScript(w));
		Button points = a.findViewById(R.id.boundary_points);
		// Points start visible, and the button label fits on one line with the native text
		// measurements.
		assertTrue(a.pointsVisible);
		assertEquals("Points shows whole at 320dp", 1, points.getLineCount());
		assertEquals(R.drawable.ic_twotone_visibility_24, shadowOf(points.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
		// One click sends the toggle script, clears pointsVisible and swaps the icon for the off
		// variant.
		points.performClick();
		assertEquals("togglePointsVisibility()", lastScript(w));
		assertFalse(a.pointsVisible);
		assertEquals(R.drawable.ic_twotone_visibility_off_24, shadowOf(points.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
		click(a, R.id.boundary_help);
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
		click(a, R.id.boundary_done);
		assertEquals("getEditedGeoJSON()", lastScript(w));
		// The reply to getEditedGeoJSON() becomes the result extra exactly as given.
		answer(w, EditorFixture.COUNTRIES);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(EditorFixture.COUNTRIES, shadowOf(a).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void boundaryFixHomeCancels() {
		assertHomeCancels(start(CountryBoundaryFixActivity.class, "geojson", EditorFixture.COUNTRIES));
	}
}
