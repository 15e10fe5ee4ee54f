/*
 * Drives the editor's country actions end to end. Each test opens session m1 through EditorFixture
 * and selects France as the page would. It then taps toolbar buttons, country-menu rows and dialog
 * buttons. Results are read from three places: the last script sent to the page (lastScript), the
 * files under map_saved/m1, and the latest toast. Where the activity waits on the page, answer
 * feeds in the page's reply. select, menu and pick supply the steps that most tests repeat.
 */
package com.pelrolix.mapmaker;

import static com.pelrolix.mapmaker.EditorFixture.answer;
import static com.pelrolix.mapmaker.EditorFixture.idle;
import static com.pelrolix.mapmaker.EditorFixture.lastScript;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.mapmaker.ui2.AppAlertDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the country actions of the map editor, from the toolbar and the country menu. */
@RunWith(RobolectricTestRunner.class)
public class CountryActionsTest {
	/**
	 * id 1 is the first argument of every script the tests expect. cid FRA names the files
	 * flag/FRA.png and background/FRA.png, and color "3" is the colour that picksColour finds in a
	 * text field.
	 */
	static final String FRANCE = "{\"id\":1,\"cid\":\"FRA\",\"name\":\"France\",\"area\":551695,\"color\":\"3\"}";
	MapEditActivity a;
	/**
	 * The session folder the actions write flags and backgrounds into; select sets it.
	 */
	File map;

	/** Opens a map, lets the page report it loaded and selects a country as the page does. */
	void select(String country) throws Exception {
		a = EditorFixture.loaded("m1");
		map = new File(a.getExternalFilesDir(null), "map_saved/m1");
		a.jsOnCountrySelected(country, false);
		// Lets the UI work posted by the selection run before the test taps anything.
		idle();
	}

	/** Opens the country menu from the toolbar and taps its row. */
	AppAlertDialog menu(int row) {
		a.findViewById(R.id.menu_region_style).performClick();
		// The row labelled menu_fill_style is used only to reach the row list: every row shares
		// that parent, so any row can be tapped by its position.
		View first = Screen.withText(Screen.dialog().getWindow().getDecorView(), a.getString(R.string.menu_fill_style));
		((ViewGroup) first.getParent()).getChildAt(row).performClick();
		idle();
		// Returns the dialog the tapped row opened, which is the newest dialog on screen.
		return (AppAlertDialog) Screen.dialog();
	}

	/**
	 * Depth-first search that returns the view itself if it matches, or else the first match among
	 * its children in order. It returns null when nothing matches; a view that is not a ViewGroup
	 * ends the loop at once.
	 */
	static <T extends View> T find(View v, Class<T> c) {
		if (c.isInstance(v)) return c.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), c);
			if (t != null) return t;
		}
		return null;
	}

	/** Waits for the posted grid fill, taps the first cell's image and returns its bundled flag's code. */
	String tapFirstCell(AppAlertDialog d) throws Exception {
		RecyclerView grid = d.findViewById(R.id.flag_grid);
		// The grid is filled by posted work, so it has no children until this runs.
		idle();
		ImageView cell = (ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
		assertNotNull(cell.getDrawable());
		cell.performClick();
		idle();
		// The flag asset's name is read back to check what the tap chose. The code assumes the
		// grid lists flag/standard in asset order and that names begin with a three-letter code,
		// so FRA.png gives FRA.
		return a.getAssets().list("flag/standard")[0].substring(0, 3);
	}

	/** Delivers the image picker's result with a file the test wrote. */
	void pick(String text) throws Exception {
		// The picker must have been started for a result with ACTION_GET_CONTENT; this intent is
		// the one the reply is matched against.
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
		File img = new File(a.getCacheDir(), "picked.png");
		EditorFixture.write(img, text);
		// RESULT_OK with a file: Uri as data stands in for the user's choice; the idle after it
		// lets the activity finish handling the result.
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
		idle();
	}

	@Test
	public void editsCodeAndName() throws Exception {
		select(FRANCE);
		AppAlertDialog d = menu(0);
		EditText code = d.findViewById(R.id.edit_cid), name = d.findViewById(R.id.edit_name);
		assertEquals("FRA", code.getText().toString());
		// Both fields are wrong at once: the code has two letters and the name is empty. One tap
		// must flag both fields.
		code.setText("AB");
		name.setText("");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(a.getString(R.string.err_code_length), code.getError().toString());
		assertEquals(a.getString(R.string.err_name_length), name.getError().toString());
		code.setText("XYZ");
		name.setText("Xland");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Valid input first asks the page whether the new code is taken, and nothing is changed
		// yet.
		assertEquals("mapApp.countryCodeExists('XYZ')", lastScript(a));
		answer(a, "true");
		assertEquals(a.getString(R.string.err_region_exists), code.getError().toString());
		// A reply of true sets an error on the code field and keeps the dialog open for another
		// try.
		assertTrue(d.isShowing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		answer(a, "false");
		// A reply of false sends the rename with id 1, the new code and the name. The flag file is
		// then kept under the new code, as XYZ.png.
		assertEquals("mapApp.editCountryName(1,'XYZ','Xland')", lastScript(a));
		assertTrue(new File(map, "flag/XYZ.png").exists());
		assertFalse(d.isShowing());
		d = menu(0);
		((EditText) d.findViewById(R.id.edit_name)).setText("Gaul");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		answer(a, "true");
		// The code stays FRA, so even a reply of true ends in the rename; a country keeping its
		// own code is not a clash.
		assertEquals("its own code is no clash", "mapApp.editCountryName(1,'FRA','Gaul')", lastScript(a));
	}

	@Test
	public void setsDesignAndLayers() throws Exception {
		select(FRANCE);
		AppAlertDialog d = menu(1);
		// The reset button appears only when background/FRA.png exists, and at this point it does
		// not.
		assertNull("no reset without a design", d.getButton(DialogInterface.BUTTON_NEUTRAL));
		d.findViewById(R.id.switch_marker).performClick();
		// Turning on the marker switch sets layerFlags to 2. That value is the third argument of
		// the background script below.
		assertEquals(2, a.layerFlags);
		String cid = tapFirstCell(d);
		// A bundled flag is sent as its SVG asset URI, and choosing one closes the dialog.
		assertEquals("mapApp.editCountryBackground(1,'file:///android_asset/flag/svg/" + cid + ".svg',2)", lastScript(a));
		assertFalse(d.isShowing());
		EditorFixture.write(new File(map, "background/FRA.png"), "x");
		d = menu(1);
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertFalse(new File(map, "background/FRA.png").exists());
		// The reset deletes the stored background and sends editCountryBackground with the id
		// only, which means no image.
		assertEquals("mapApp.editCountryBackground(1)", lastScript(a));
		d = menu(1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pick("bg");
		assertEquals("bg", EditorFixture.read(new File(map, "background/FRA.png")));
		// A picked image is copied to background/FRA.png and sent as its file: URI. The query part
		// after "?" is not pinned down by the test.
		assertTrue(lastScript(a).startsWith("mapApp.editCountryBackground(1,'" + Uri.fromFile(new File(map, "background/FRA.png")) + "?"));
	}

	@Test
	public void picksColour() throws Exception {
		select(FRANCE);
		AppAlertDialog d = menu(2);
		// The cell's index becomes the colour value, so child 5 sends '5'.
		find(d.getWindow().getDecorView(), GridLayout.class).getChildAt(5).performClick();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("mapApp.editCountryColor(1,'5')", lastScript(a));
		d = menu(2);
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		((EditText) Screen.withText(d.getWindow().getDecorView(), a.themeColors[3])).setText("#123456");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("mapApp.editCountryColor(1,'#123456')", lastScript(a));
	}

	@Test
	public void setsFlag() throws Exception {
		select(FRANCE);
		AppAlertDialog d = menu(3);
		String cid = tapFirstCell(d);
		File flag = new File(map, "flag/FRA.png");
		// The bundled PNG is copied byte for byte to flag/FRA.png. The file is named after the
		// selected country, not after the flag that was chosen.
		assertArrayEquals(a.getAssets().open("flag/standard/" + cid + ".png").readAllBytes(), Files.readAllBytes(flag.toPath()));
		assertEquals("mapApp.reloadFlagIcon('FRA')", lastScript(a));
		d = menu(3);
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The neutral button removes the country's own flag file.
		assertFalse(flag.exists());
		d = menu(3);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pick("own flag");
		assertEquals("own flag", EditorFixture.read(flag));
		assertEquals("mapApp.reloadFlagIcon('FRA')", lastScript(a));
	}

	@Test
	public void fixesBoundary() throws Exception {
		select(FRANCE);
		menu(6);
		// Row 6 first asks the page for the country's GeoJSON by id.
		assertEquals("mapApp.getCountryGeoJson(1)", lastScript(a));
		answer(a, "{\"type\":\"Feature\"}");
		// The page's reply starts CountryBoundaryFixActivity for a result. The test builds that
		// activity from the same intent, so it receives the same GeoJSON.
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		CountryBoundaryFixActivity fix = Robolectric.buildActivity(CountryBoundaryFixActivity.class, started).setup().get();
		assertEquals("{\"type\":\"Feature\"}", fix.jsGetGeoJson());
		fix.findViewById(R.id.boundary_done).performClick();
		answer(fix.webView, "{\"x\":1}");
		// Done asks the fix page for its edited geometry and finishes once the reply arrives.
		assertTrue(fix.isFinishing());
		shadowOf(a).receiveResult(started, shadowOf(fix).getResultCode(), shadowOf(fix).getResultIntent());
		idle();
		// The returned geometry reaches the editor page as a single-quoted JSON string.
		assertEquals("mapApp.updateCountryGeometry('{\"x\":1}')", lastScript(a));
	}

	@Test
	public void toolbarActions() throws Exception {
		select(FRANCE);
		a.findViewById(R.id.menu_locate).performClick();
		assertEquals("mapApp.flyToCountry(1,4)", lastScript(a));
		a.findViewById(R.id.region_title).performClick();
		// Tapping the title opens a list dialog and asks the page for every country; the list is
		// empty until answer supplies them.
		assertEquals("mapApp.getAllCountries()", lastScript(a));
		AppAlertDialog d = (AppAlertDialog) Screen.dialog();
		answer(a, "[{\"name\":\"France\",\"cid\":\"FRA\",\"area\":551695}]");
		RecyclerView list = d.findViewById(R.id.country_list);
		// The area 551695 is shown as 551.70, which is the value divided by 1000 and rounded to
		// two places.
		assertEquals(Arrays.asList("France", "551.70"), Screen.texts(list));
		assertNotNull(((ImageView) list.findViewById(R.id.regionImage)).getDrawable());
		list.getChildAt(0).performClick();
		assertEquals("mapApp.userSelectCountry('FRA')", lastScript(a));
		d.dismiss();
		a.findViewById(R.id.menu_compare).performClick();
		Screen.click(Screen.dialog(), a.getString(R.string.header_compare_with));
		assertEquals("mapApp.compareCountry(1,1)", lastScript(a));
		menu(7);
		View panel = a.findViewById(R.id.selection_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		a.findViewById(R.id.selection_close).performClick();
		assertEquals("mapApp.relocateCountryLabel(1.0)", lastScript(a));
		assertEquals(View.GONE, panel.getVisibility());
		// Closing the panel sends the label move, hides the panel and shows a one-time tip.
		assertNotNull("tip", Screen.withText(Screen.dialog().getWindow().getDecorView(), a.getString(R.string.tip_auto_relocate)));
		a.jsUndoRedoStack(1, 0);
		idle();
		View undo = a.findViewById(R.id.buttonUndo), redo = a.findViewById(R.id.buttonRedo);
		// The buttons follow the page's stack counts: one undo and no redo enable undo alone.
		assertTrue(undo.isEnabled() && !redo.isEnabled());
		undo.performClick();
		assertEquals("mapApp.undo()", lastScript(a));
		a.jsUndoRedoStack(0, 1);
		idle();
		assertTrue(!undo.isEnabled() && redo.isEnabled());
		redo.performClick();
		assertEquals("mapApp.redo()", lastScript(a));
	}

	@Test
	public void codedErrors() throws Exception {
		// The stored theme "[oops" is not valid JSON, so loading the session shows internal error
		// 9001.
		RuntimeEnvironment.getApplication().getSharedPreferences("m1", 0).edit().putString("map_theme", "[oops").commit();
		select("{\"cid\":\"FRA\",\"name\":\"France\",\"area\":1,\"color\":\"3\"}");
		String err = a.getString(R.string.error_internal);
		assertEquals("unreadable theme", err + "9001", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.menu_locate).performClick();
		// This selection has no id, so locating the country fails with 9002, and the menu's first
		// row fails with 9011.
		assertEquals("country without id", err + "9002", ShadowToast.getTextOfLatestToast());
		menu(0);
		assertEquals(err + "9011", ShadowToast.getTextOfLatestToast());
	}
}
