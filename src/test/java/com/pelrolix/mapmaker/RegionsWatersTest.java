/*
 * Robolectric tests drive the map editor's region and water menus, using a loaded map "m7" in
 * which the page has just selected France as country id 1. Menu actions call into the page as
 * mapApp scripts; js() reads the last script sent, and EditorFixture.answer feeds the page's reply
 * back. Most flows go toolbar button, then menu entry, then a list dialog, with the rows filled
 * from the answered JSON, and row icons then send further scripts or open confirm and form
 * dialogs. The tests assert the exact scripts sent, the rows shown, the error codes for unreadable
 * answers and what each dialog does with bad input.
 */
package com.pelrolix.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import app.mapmaker.storage.MapFiles;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Issue 7 jobs 1-4: regions of the selected country, join regions, the region menu, waters. */
@RunWith(RobolectricTestRunner.class)
public class RegionsWatersTest {
	/**
	 * Two regions of the selected country, whose areas 1500 and 90000 become the rows' area texts.
	 */
	static final String REGIONS = "[{\"id\":5,\"name\":\"Small\",\"area\":1500},{\"id\":6,\"name\":\"Big\",\"area\":90000}]";
	private MapEditActivity a;

	@Before
	public void openEditor() throws Exception {
		a = EditorFixture.loaded("m7");
		// Simulates the page's selection callback for country id 1, which later getCountryRegions
		// calls use.
		a.jsOnCountrySelected("{\"id\":1,\"cid\":\"FRA\",\"name\":\"France\",\"area\":1000,\"color\":\"0\"}", false);
		EditorFixture.idle();
	}

	private View top() {
		Dialog d = Screen.dialog();
		// Null when no dialog is open, which callers use to assert that a dialog closed.
		return d == null ? null : d.getWindow().getDecorView();
	}

	private void tap(String text) {
		Screen.click(Screen.dialog(), text);
	}

	private void click(View v) {
		v.performClick();
		// Idling after the click lets the work the click posted, such as showing a dialog or
		// sending a script, run before the next assertion.
		EditorFixture.idle();
	}

	private String js() {
		return EditorFixture.lastScript(a);
	}

	/** Opens a menu of the toolbar, taps the entry and answers its script with json; returns the list. */
	private ViewGroup list(int button, String entry, int listId, String json) {
		click(a.findViewById(button));
		tap(entry);
		// The list is taken from the dialog before answering, so the returned view is the one the
		// answer fills.
		ViewGroup list = top().findViewById(listId);
		EditorFixture.answer(a, json);
		return list;
	}

	private View icon(ViewGroup list, int row, int id) {
		return list.getChildAt(row).findViewById(id);
	}

	/** The rows' title and subtitle texts, without the buttons' labels. */
	private static List<String> rows(ViewGroup list) {
		// Each row gives its title text first and then its subtitle, which for regions is area
		// then name, so the button labels are left out.
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			for (int id : new int[] {R.id.title_text, R.id.subtitle_text}) {
				View v = list.getChildAt(i).findViewById(id);
				if (v != null) texts.addAll(Screen.texts(v));
			}
		return texts;
	}

	private void type(int id, String text) {
		((EditText) top().findViewById(id)).setText(text);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, for the row's layout
	public void regionsOfTheSelectedCountry() {
		ViewGroup list = list(R.id.menu_region_style, "Regions", R.id.region_list, REGIONS);
		assertEquals("mapApp.getCountryRegions(1)", js());
		// Rows come biggest first, with the area divided by 1000 to two decimals: 90000 becomes
		// "90.00" and 1500 becomes "1.50".
		assertEquals("[90.00, Big, 1.50, Small]", rows(list).toString());
		assertTrue("the name shows at 320dp", icon(list, 1, R.id.subtitle_text).getWidth() > 0);
		click(list.getChildAt(0));
		assertEquals("mapApp.flyToRegion(6,8)", js());
		// The fourth icon renames; the new name is sent quoted, and it replaces the first row's
		// name, which is the second text in rows().
		click(icon(list, 0, R.id.depth_level_icon_4));
		type(R.id.edit_text, "Grand");
		tap("Save");
		assertEquals("mapApp.editRegionName(6,'Grand')", js());
		assertEquals("Grand", rows(list).get(1));
		// The first icon asks for confirmation and then removes region 6, which leaves only Small.
		click(icon(list, 0, R.id.depth_level_icon_1));
		tap("OK");
		assertEquals("mapApp.removeRegion(6)", js());
		assertEquals("[1.50, Small]", rows(list).toString());
		// With one region left, the dialog shows a warning, and tapping OK sends nothing, so the
		// last script is still the earlier removeRegion(6).
		click(icon(list, 0, R.id.depth_level_icon_1));
		assertTrue(Screen.texts(top()).contains("A country must keep at least one region."));
		tap("OK");
		assertEquals("mapApp.removeRegion(6)", js());
		// The second icon with a single region opens no form; the same warning appears on the
		// activity's window instead.
		click(icon(list, 0, R.id.depth_level_icon_2));
		assertNull(Screen.dialog());
		assertTrue(Screen.texts(a.getWindow().getDecorView()).contains("A country must keep at least one region."));
	}

	@Test
	public void unreadablePageAnswersShowAnError() {
		// A "null" answer shows error 9007 and leaves the list empty, with its loading panel still
		// showing.
		ViewGroup list = list(R.id.menu_region_style, "Regions", R.id.region_list, "null");
		assertEquals("Something went wrong. Error code: 9007", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getChildCount());
		assertEquals(View.VISIBLE, top().findViewById(R.id.loadingPanel).getVisibility());
		// A water entry lacking its label and hide fields gives error 9010.
		list(R.id.menu_options, "Waters", R.id.water_list, "[{\"id\":2}]");
		assertEquals("Something went wrong. Error code: 9010", ShadowToast.getTextOfLatestToast());
		a.jsOnRegionSelected(5, "Alsace", 2);
		EditorFixture.idle();
		tap("Split");
		// A "null" answer to the split request closes the dialog and starts no split screen.
		EditorFixture.answer(a, "null");
		assertNull(Screen.dialog());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void splitAndBreakOutARegion() throws Exception {
		ViewGroup list = list(R.id.menu_region_style, "Regions", R.id.region_list, REGIONS);
		click(icon(list, 0, R.id.depth_level_icon_3));
		assertEquals("mapApp.getRegion(6)", js());
		// A MultiPolygon answer leads to a yes/no dialog whose "Yes" splits the region into its
		// parts on the page.
		EditorFixture.answer(a, "{\"type\":\"Feature\",\"geometry\":{\"type\":\"MultiPolygon\",\"coordinates\":[]}}");
		tap("Yes");
		assertEquals("mapApp.splitMultiPolygonRegion(6)", js());
		String polygon = "{\"type\":\"Feature\",\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[]}}";
		click(icon(list(R.id.menu_region_style, "Regions", R.id.region_list, REGIONS), 0, R.id.depth_level_icon_3));
		// A Polygon answer instead starts RegionSplitActivity for a result, passing the answered
		// feature; the returned regions string is then sent quoted to splitRegion.
		EditorFixture.answer(a, polygon);
		Intent split = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(RegionSplitActivity.class.getName(), split.getComponent().getClassName());
		assertEquals(polygon, split.getStringExtra("region"));
		shadowOf(a).receiveResult(split, Activity.RESULT_OK, new Intent().putExtra("regions", "[1]"));
		EditorFixture.idle();
		assertEquals("mapApp.splitRegion('[1]')", js());

		click(icon(list(R.id.menu_region_style, "Regions", R.id.region_list, REGIONS), 0, R.id.depth_level_icon_2));
		// A two-letter code fails the length check, and the empty name is flagged in the same
		// pass.
		type(R.id.edit_cid, "AB");
		tap("Create");
		assertEquals("The code must have 3 letters.", ((EditText) top().findViewById(R.id.edit_cid)).getError().toString());
		assertEquals("Enter a name.", ((EditText) top().findViewById(R.id.edit_name)).getError().toString());
		type(R.id.edit_cid, "ABC");
		type(R.id.edit_name, "Alsace");
		tap("Create");
		assertEquals("mapApp.countryCodeExists('ABC')", js());
		// The page is asked whether the code is taken; true keeps the form open with an error on
		// the code field.
		EditorFixture.answer(a, "true");
		assertEquals("This code is already in use.", ((EditText) top().findViewById(R.id.edit_cid)).getError().toString());
		tap("Create");
		EditorFixture.answer(a, "false");
		// Once the code is free, the region breaks out as country ABC, a flag file is written for
		// it, and the dialog closes.
		assertEquals("mapApp.breakRegionFromCountry(6,'ABC','Alsace')", js());
		assertTrue(new File(MapFiles.getCountryFlagPath("m7", "ABC")).exists());
		assertNull(Screen.dialog());
	}

	@Test
	public void joinRegions() {
		ViewGroup list = list(R.id.menu_region_style, "Join regions", R.id.region_list, REGIONS);
		assertEquals("mapApp.getCountryRegions(1)", js());
		Dialog join = Screen.dialog();
		((CompoundButton) icon(list, 0, R.id.visibility_check)).setChecked(true);
		tap("Join");
		// One checked region is rejected with a toast, and the dialog stays open.
		assertEquals("Select at least two regions to join.", ShadowToast.getTextOfLatestToast());
		assertTrue(join.isShowing());
		((CompoundButton) icon(list, 1, R.id.visibility_check)).setChecked(true);
		tap("Join");
		// The ids go out in row order, so Big (6) comes before Small (5).
		assertEquals("mapApp.joinRegions('[6,5]')", js());
		assertFalse(join.isShowing());
	}

	@Test
	public void regionMenuFromThePage() {
		// The page reports a tap on region 5, which opens the region's menu with its name on top.
		a.jsOnRegionSelected(5, "Alsace", 2);
		EditorFixture.idle();
		assertEquals("[Alsace, Rename, Split, Make new country, Remove]", Screen.texts(top()).toString());
		tap("Rename");
		type(R.id.edit_text, "Elsass");
		tap("Save");
		assertEquals("mapApp.editRegionName(5,'Elsass')", js());
		a.jsOnRegionSelected(5, "Alsace", 2);
		EditorFixture.idle();
		tap("Split");
		assertEquals("mapApp.getRegion(5)", js());
		a.jsOnRegionSelected(5, "Alsace", 2);
		EditorFixture.idle();
		tap("Make new country");
		assertTrue(Screen.texts(top()).contains("New country"));
		// With a last argument of 1, "Make new country" only shows the one-region message.
		a.jsOnRegionSelected(5, "Alsace", 1);
		EditorFixture.idle();
		tap("Make new country");
		assertTrue(Screen.texts(a.getWindow().getDecorView()).contains("This country has only one region."));
		a.jsOnRegionSelected(5, "Alsace", 2);
		EditorFixture.idle();
		tap("Remove");
		tap("OK");
		assertEquals("mapApp.removeRegion(5)", js());
	}

	@Test
	public void waters() {
		String waters = "[{\"id\":2,\"label\":\"Seine\",\"hide\":false},{\"id\":1,\"label\":\"Atlantic\",\"hide\":true}]";
		ViewGroup list = list(R.id.menu_options, "Waters", R.id.water_list, waters);
		// Atlantic is listed first although it was answered second.
		assertEquals("[Atlantic, Seine]", rows(list).toString());
		click(list.getChildAt(0));
		// Row 0 is the Atlantic, id 1.
		assertEquals("mapApp.flyToWater(1,8)", js());
		click(icon(list, 0, R.id.edit_icon));
		type(R.id.edit_text, "Ocean");
		tap("Save");
		assertEquals("mapApp.editWaterName(1,'Ocean')", js());
		assertEquals("[Ocean, Seine]", rows(list).toString());
		// Row 1 is Seine, whose hide flag is false, so its eye shows the visible drawable; a click
		// hides it on the page and swaps the drawable.
		ImageView eye = (ImageView) icon(list, 1, R.id.visibility_icon);
		assertEquals("a shown water", R.drawable.ic_twotone_visibility_24, shadowOf(eye.getDrawable()).getCreatedFromResId());
		Object before = eye.getDrawable().getConstantState();
		click(eye);
		assertEquals("mapApp.setWaterVisibility(2,false)", js());
		assertNotEquals(before, ((ImageView) icon(list, 1, R.id.visibility_icon)).getDrawable().getConstantState());
		// The duplicate icon opens the selection panel, and closing that panel sends relocateWater
		// for the same water.
		click(icon(list, 1, R.id.duplicate_icon));
		assertEquals(View.VISIBLE, a.findViewById(R.id.selection_panel).getVisibility());
		click(a.findViewById(R.id.selection_close));
		assertEquals("mapApp.relocateWater(2)", js());

		list(R.id.menu_options, "Waters", R.id.water_list, waters);
		tap("Add water");
		type(R.id.edit_text, "Lake");
		tap("Save");
		// Saving a new water name first switches the page's map mode; the water is only added when
		// the selection panel is closed, and the panel then hides.
		assertEquals("mapApp.setMapMode(100)", js());
		click(a.findViewById(R.id.selection_close));
		assertEquals("mapApp.addWater('Lake')", js());
		assertEquals(View.GONE, a.findViewById(R.id.selection_panel).getVisibility());

		// The page reports a tap on water 3, which opens its own menu for renaming and showing.
		a.jsOnWaterSelected(3, "Lake", true);
		EditorFixture.idle();
		tap("Rename");
		type(R.id.edit_text, "Pond");
		tap("Save");
		assertEquals("mapApp.editWaterName(3,'Pond')", js());
		a.jsOnWaterSelected(3, "Lake", true);
		EditorFixture.idle();
		tap(a.getString(R.string.menu_show));
		assertEquals("mapApp.setWaterVisibility(3,true)", js());
	}
}
