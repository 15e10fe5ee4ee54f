/*
 * Robolectric tests drive the screen for choosing continents and countries for a new map. start
 * builds that screen from an intent carrying an edition. The small helpers reach into its tab
 * strip, the current page's recycler rows and the per-continent selection arrays. create presses
 * the button and blocks until either a next activity was started or the button is enabled again,
 * so one wait covers both success and failure. The tests then check the started editor intent, the
 * files written under map_saved/<sessionId>, the home list, the high-resolution warning dialog and
 * the error path.
 */
package com.pelrolix.mapmaker;

import static com.pelrolix.mapmaker.EditorFixture.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.mapmaker.ui.CountrySelection;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: choose continents and countries, create the map, open the editor. */
@RunWith(RobolectricTestRunner.class)
public class NewMapTest {
	/**
	 * Controller and activity of the current test; a must be re-read from c after recreate,
	 * because the controller then holds a new activity instance.
	 */
	ActivityController<ContinentCountrySelectActivity> c;
	ContinentCountrySelectActivity a;

	/** Starts the screen as the home screen's edition chooser does. */
	void start(String edition) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ContinentCountrySelectActivity.class)
				.putExtra("edition", edition).putExtra("provinces", false);
		// setup() takes the activity through create, start and resume, so the recycler has
		// laid-out rows before row() reads them.
		c = Robolectric.buildActivity(ContinentCountrySelectActivity.class, i).setup();
		a = c.get();
	}

	View tab(String continent) {
		return Screen.withText(a.findViewById(R.id.continent_tabs), continent);
	}

	/**
	 * i is a child index of the recycler on the pager's current page, so it only reaches rows that
	 * are laid out, and it changes meaning when the tab changes.
	 */
	View row(int i) {
		return ((RecyclerView) a.pager.findViewById(R.id.country_list_recycler)).getChildAt(i);
	}

	CompoundButton box(int i) {
		return row(i).findViewById(R.id.select_check);
	}

	CompoundButton checkAll() {
		return a.pager.findViewById(R.id.check_all);
	}

	/**
	 * The continent index follows tab order: a box ticked on the first tab shows up in
	 * selected(0), and one on the Asia tab in selected(1).
	 */
	boolean[] selected(int continent) {
		return ((CountrySelection) a.selections.get(continent)).selected;
	}

	/** Presses create and waits for the background task's result on the UI thread. */
	void create() throws Exception {
		a.createButton.performClick();
		await();
	}

	void await() throws Exception {
		// peekNextStartedActivity does not consume the intent, so callers can still take it with
		// getNextStartedActivity; an enabled button is the signal of a finished failed run.
		EditorFixture.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || a.createButton.isEnabled());
	}

	@Test
	public void browseAndChoose() {
		start("1945");
		assertEquals("France", ((TextView) row(0).findViewById(R.id.country_name)).getText().toString());
		assertNotNull(((ImageView) row(0).findViewById(R.id.thumbnail_image)).getDrawable());
		box(1).performClick();
		// The first continent has three countries, and only the second row is ticked.
		assertArrayEquals(new boolean[] {false, true, false}, selected(0));
		tab("Asia").performClick();
		assertEquals("Republic of China", ((TextView) row(0).findViewById(R.id.country_name)).getText().toString());
		// On the Asia page, check-all marks all three of its countries, and the rows' boxes
		// follow.
		checkAll().performClick();
		assertArrayEquals(new boolean[] {true, true, true}, selected(1));
		assertTrue(box(2).isChecked());
		tab("Europe").performClick();
		// Check-all followed by unticking row 0 leaves Europe at {false, true, true}.
		checkAll().performClick();
		box(0).performClick();
		assertArrayEquals(new boolean[] {false, true, true}, selected(0));
		c.recreate();
		a = c.get();
		// After recreation the test expects the check-all box still checked, while row 0 stays
		// unticked and the stored array is unchanged.
		assertTrue("check-all survives recreation", checkAll().isChecked());
		assertArrayEquals(new boolean[] {false, true, true}, selected(0));
		assertTrue(!box(0).isChecked() && box(1).isChecked());
	}

	@Test
	public void createMapOpensEditor() throws Exception {
		// An empty edition must reach both the editor intent and the map's preferences unchanged.
		start("");
		// Row 0 of the first tab is France (FRA) and row 1 of Americas is Canada (CAN), which
		// gives two countries with one region each.
		box(0).performClick();
		tab("Americas").performClick();
		box(1).performClick();
		create();
		// After a successful run the button stays disabled and the screen finishes, so it cannot
		// be pressed a second time.
		assertFalse(a.createButton.isEnabled());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MapEditActivity.class.getName(), next.getComponent().getClassName());
		String id = next.getStringExtra("sessionId");
		assertEquals("", next.getStringExtra("edition"));
		assertTrue(a.isFinishing());
		File dir = new File(a.getExternalFilesDir(null), "map_saved/" + id);
		JSONObject info = new JSONObject(read(new File(dir, "map_info.json")));
		assertEquals(id, info.getString("id"));
		assertEquals(2, info.getInt("countries"));
		assertEquals(2, info.getInt("regions"));
		String countries = read(new File(dir, "country_simple.json"));
		assertTrue(countries.contains("\"FRA\"") && countries.contains("\"CAN\"") && !countries.contains("\"USA\""));
		assertTrue(read(new File(dir, "region_simple.json")).contains("\"CAN\""));
		String water = read(new File(dir, "water.json"));
		// Only waters touching the chosen countries are expected, so the Atlantic is present and
		// the Indian Ocean is not.
		assertTrue(water.contains("North Atlantic Ocean") && !water.contains("Indian Ocean"));
		// The preferences file is named after the session id, and it stores the edition under
		// map_edition.
		assertEquals("", a.getSharedPreferences(id, 0).getString("map_edition", null));
	}

	@Test
	public void newMapShowsInHomeList() throws Exception {
		start("");
		box(2).performClick();
		create();
		MapListActivity home = Robolectric.buildActivity(MapListActivity.class).setup().get();
		// A new map has no title yet, so the home list shows the untitled placeholder string.
		assertTrue(Screen.texts(home.findViewById(R.id.map_list)).contains(a.getString(R.string.untitled_map)));
	}

	/** High resolution on a screen under 1000 px warns first; "Continue" keeps every vertex. */
	@Test
	public void highResolutionOnSmallScreenWarns() throws Exception {
		start("");
		box(0).performClick();
		a.findViewById(R.id.high_resolution).performClick();
		// The button is clicked directly rather than through create(), because the warning dialog
		// must appear before any background work starts.
		a.createButton.performClick();
		Dialog d = Screen.dialog();
		assertNull(shadowOf(a).peekNextStartedActivity());
		assertTrue(Screen.texts(d.getWindow().getDecorView()).contains(a.getString(R.string.title_high_resolution)));
		// A back press must not dismiss the warning; only its buttons close it.
		d.onBackPressed();
		assertTrue(d.isShowing());
		Screen.withText(d.getWindow().getDecorView(), "Continue").performClick();
		await();
		String id = shadowOf(a).getNextStartedActivity().getStringExtra("sessionId");
		JSONObject f = new JSONObject(read(new File(a.getExternalFilesDir(null), "map_saved/" + id + "/country_simple.json")));
		// The first feature's outer ring keeps all 25 points, so no simplification ran after
		// "Continue".
		assertEquals(25, f.getJSONArray("features").getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates").getJSONArray(0).length());
	}

	@Test
	public void failureShowsErrorAndEnablesButton() throws Exception {
		start("");
		// A plain file placed where the map_saved folder should be makes writing fail, which
		// yields the error_io toast, a re-enabled button, no dialog and no started activity.
		EditorFixture.write(new File(a.getExternalFilesDir(null), "map_saved"), "not a folder");
		box(0).performClick();
		create();
		assertEquals(a.getString(R.string.error_io), ShadowToast.getTextOfLatestToast());
		assertTrue(a.createButton.isEnabled());
		assertNull(Screen.dialog());
		assertNull(shadowOf(a).peekNextStartedActivity());
	}
}
