/*
 * Robolectric tests of MapSettingsActivity opened for session m9. They check that its settings
 * rows read and write the SharedPreferences file named after that id. open() starts the activity
 * with the sessionId extra, row() finds a setting's row by its title text, and prefs() reads the
 * same file to see what the activity stored. Home and back must close the screen with RESULT_OK.
 */
package com.pelrolix.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The settings screen of one map (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The name must match the sessionId extra passed in open(), or the assertions read a file the
	 * activity never touched; mode 0 is MODE_PRIVATE.
	 */
	private SharedPreferences prefs() {
		return app.getSharedPreferences("m9", 0);
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the rows exist and can be
	 * clicked once this returns.
	 */
	private MapSettingsActivity open() {
		Intent intent = new Intent(app, MapSettingsActivity.class).putExtra("sessionId", "m9");
		return Robolectric.buildActivity(MapSettingsActivity.class, intent).setup().get();
	}

	/**
	 * The row is the parent of the visible title view, and the tests expect the summary at child 1
	 * and the seek bar at child 2; a title that is not found makes this throw a
	 * NullPointerException.
	 */
	private static LinearLayout row(Activity a, int title) {
		return (LinearLayout) Screen.withText(a.findViewById(R.id.settings), a.getString(title)).getParent();
	}

	/**
	 * Unlike Screen, this also walks hidden views, collecting seek bars depth first in layout
	 * order.
	 */
	private static void seekBars(View v, List<SeekBar> out) {
		if (v instanceof SeekBar) out.add((SeekBar) v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) seekBars(((ViewGroup) v).getChildAt(i), out);
	}

	@Test
	public void seekBarsShowTheirValueAndWriteToTheMapsFile() {
		prefs().edit().putInt("region_label_size", 20).commit();
		MapSettingsActivity a = open();
		List<SeekBar> bars = new ArrayList<>();
		seekBars(a.findViewById(R.id.settings), bars);
		assertEquals(13, bars.size());
		for (SeekBar bar : bars) {
			String summary = ((TextView) ((ViewGroup) bar.getParent()).getChildAt(1)).getText().toString();
			assertEquals(String.valueOf(bar.getProgress()), summary);
		}
		LinearLayout row = row(a, R.string.pref_region_label_size);
		assertEquals("20", ((TextView) row.getChildAt(1)).getText().toString());
		((SeekBar) row.getChildAt(2)).setProgress(7);
		assertEquals("7", ((TextView) row.getChildAt(1)).getText().toString());
		// The file also holds 2 for country_border_width, a key this test never wrote, so the
		// activity stored that value in the map's own file.
		assertEquals(7, prefs().getInt("region_label_size", 0));
		assertEquals(2, prefs().getInt("country_border_width", 0));
		// Nothing may land in the app-wide default preferences file.
		assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getAll().isEmpty());
	}

	@Test
	public void fontListsOfferTheBundledFonts() {
		MapSettingsActivity a = open();
		for (int title : new int[] {R.string.pref_country_label_font, R.string.pref_region_label_font, R.string.pref_water_label_font}) {
			row(a, title).performClick();
			AlertDialog dialog = (AlertDialog) Screen.dialog();
			List<String> fonts = new ArrayList<>();
			for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) fonts.add(String.valueOf(dialog.getListView().getAdapter().getItem(i)));
			// The serif font's position is taken before sorting, because the click below needs the
			// adapter's own order.
			int serif = fonts.indexOf("DejaVuSerif.ttf");
			fonts.sort(null);
			assertEquals(List.of("DejaVuSans.ttf", "DejaVuSerif.ttf"), fonts);
			// This selects the serif font at that position; idle() then runs the posted work, so
			// the dialog has closed by the check.
			dialog.getListView().performItemClick(null, serif, serif);
			EditorFixture.idle();
			assertFalse(dialog.isShowing());
		}
		assertEquals("DejaVuSerif.ttf", prefs().getString("water_label_font", null));
	}

	@Test
	public void factoryResetAsksAndClearsOnlyOnYes() {
		prefs().edit().putInt("region_label_size", 20).commit();
		MapSettingsActivity a = open();
		row(a, R.string.pref_factory_reset).performClick();
		// Declining must leave the stored value alone and keep the activity open.
		Screen.click(Screen.dialog(), a.getString(R.string.no));
		assertEquals(20, prefs().getInt("region_label_size", 0));
		assertFalse(a.isFinishing());
		row(a, R.string.pref_factory_reset).performClick();
		assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains(a.getString(R.string.message_reset)));
		Screen.click(Screen.dialog(), a.getString(R.string.yes));
		assertTrue(prefs().getAll().isEmpty());
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void homeAndBackCloseWithOkAndAskForTheInterstitial() {
		MapSettingsActivity a = open();
		// Clearing the log first means the interstitial line checked below must come from the home
		// click.
		ShadowLog.clear();
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(ShadowLog.getLogsForTag("A4J-AdMob").stream().anyMatch(l -> l.msg.contains("showInterstitial()")));
		// A fresh activity is needed because the first one is already finishing.
		MapSettingsActivity b = open();
		b.onBackPressed();
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
	}
}
