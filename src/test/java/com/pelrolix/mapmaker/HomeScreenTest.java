/*
 * Runs the home screen, MapListActivity, under Robolectric and checks its dialogs, its list of
 * saved maps, and its menus. Maps are written into map_saved through EditorFixture. App-wide
 * settings live in the a_plus_map_maker preferences, where tou_accepted decides whether the terms
 * dialog appears. Ads and consent depend on two static flags, ConsentInformation.adsAllowed and
 * AdManager.initialized, and the language test changes the default Locale. Because all three are
 * process-wide, reset puts them back before and after every test. Started activities are read back
 * through ShadowActivity, and dialogs are found and tapped through Screen.
 */
package com.pelrolix.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import app.ads.AdManager;
import com.google.android.ump.ConsentInformation;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import com.google.android.gms.ads.AdView;

/** The home screen (issue 3). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The default locale captured when the test instance is made, so reset can restore it after
	 * the language test changes it.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	@After
	public void reset() {
		ConsentInformation.adsAllowed = false;
		AdManager.initialized.set(false);
		Locale.setDefault(locale);
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("a_plus_map_maker", 0);
	}

	/**
	 * With accepted true, tou_accepted is stored first, so no terms dialog appears and the screen
	 * goes straight on.
	 */
	private MapListActivity home(boolean accepted) {
		if (accepted) prefs().edit().putBoolean("tou_accepted", true).commit();
		return Robolectric.buildActivity(MapListActivity.class).setup().get();
	}

	private static ViewGroup rows(MapListActivity a) {
		return a.findViewById(R.id.map_list);
	}

	/**
	 * Makes a full map folder, then rewrites its info with title "Map <id>", counts 3 and 7, and
	 * the given modified time, which decides the list order.
	 */
	private static File map(String id, long modified) throws Exception {
		File dir = EditorFixture.makeMap(id);
		EditorFixture.write(new File(dir, "map_info.json"), "{\"id\":\"" + id + "\",\"title\":\"Map " + id
				+ "\",\"countries\":3,\"regions\":7,\"modified\":" + modified + "}");
		return dir;
	}

	@Test
	public void termsOfUseAskedOnceAcceptGoesOnDeclineCloses() {
		MapListActivity a = home(false);
		Dialog tou = Screen.dialog();
		// The terms dialog cannot be cancelled; only its buttons close it.
		assertFalse(shadowOf(tou).isCancelable());
		// Set before accepting, so the consent step that follows acceptance allows ads and
		// AdManager gets initialised.
		ConsentInformation.adsAllowed = true;
		Screen.click(tou, a.getString(R.string.tou_accept));
		assertTrue(prefs().getBoolean("tou_accepted", false));
		assertTrue("went on to consent and ads", AdManager.initialized.get());
		// A later start with the flag stored shows no terms dialog, even though home(false) stores
		// nothing itself.
		home(false);
		assertNull(Screen.dialog());
		// Clearing the preferences brings the dialog back, and declining finishes the activity.
		prefs().edit().clear().commit();
		MapListActivity b = home(false);
		Screen.click(Screen.dialog(), b.getString(R.string.tou_decline));
		assertTrue(b.isFinishing());
	}

	@Test
	public void savedMapsListedNewestFirstBrokenFolderRemoved() throws Exception {
		MapListActivity empty = home(true);
		assertEquals(0, rows(empty).getChildCount());
		assertEquals(View.VISIBLE, empty.emptyText.getVisibility());
		assertEquals(empty.getString(R.string.message_no_maps), empty.emptyText.getText().toString());
		map("old", 1600000000000L);
		// A bundled image serves as the newer map's preview, so its row gets a drawable. The older
		// row has no preview.png and gets none.
		try (InputStream png = app.getAssets().open("flag/standard/FRA.png")) {
			Files.write(new File(map("new", 1700000000000L), "preview.png").toPath(), png.readAllBytes());
		}
		// A folder whose info isn't valid JSON is deleted when the list loads, not listed.
		File broken = EditorFixture.makeMap("broken");
		EditorFixture.write(new File(broken, "map_info.json"), "{not json");
		MapListActivity a = home(true);
		assertFalse(broken.exists());
		ViewGroup list = rows(a);
		// Rows are sorted by modified, newest first, so 1700000000000 comes before 1600000000000.
		assertEquals(2, list.getChildCount());
		List<String> first = Screen.texts(list.getChildAt(0));
		assertEquals("Map new", first.get(0));
		// The second and third texts pair a label with the countries and regions counts, 3 and 7.
		// The fourth starts with the date label and the formatted modified time.
		assertEquals(a.getString(R.string.text_icons) + " 3", first.get(1));
		assertEquals(a.getString(R.string.label_size) + " 7", first.get(2));
		assertTrue(first.get(3).startsWith(a.getString(R.string.label_install_date) + " 2023-11-"));
		assertEquals("Map old", Screen.texts(list.getChildAt(1)).get(0));
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
		assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.imageView)).getDrawable());
		assertEquals(View.GONE, a.emptyText.getVisibility());
	}

	@Test
	public void infoWithoutAKeyLeavesOnlyThatMapOut() throws Exception {
		// An info holding only an id lacks the other keys; just that map is left out, with no
		// toast, while m2 is still listed.
		EditorFixture.write(new File(EditorFixture.makeMap("m1"), "map_info.json"), "{\"id\":\"m1\"}");
		map("m2", 1700000000000L);
		MapListActivity a = home(true);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows(a).getChildCount());
		assertEquals("Map m2", Screen.texts(rows(a).getChildAt(0)).get(0));
	}

	@Test
	public void tapOnRowOrPopupOpenOpensTheMap() throws Exception {
		map("m1", 1L);
		MapListActivity a = home(true);
		// A row tap and the popup's Open item must start the same intent. The loop checks the
		// tap's intent first, then triggers the popup for the second pass.
		rows(a).getChildAt(0).performClick();
		for (int i = 0; i < 2; i++) {
			Intent started = shadowOf(a).getNextStartedActivity();
			assertEquals(MapEditActivity.class.getName(), started.getComponent().getClassName());
			assertEquals("m1", started.getStringExtra("sessionId"));
			// The default passed here is true, so the intent must set isNew to false explicitly.
			assertFalse(started.getBooleanExtra("isNew", true));
			popup(a, R.id.action_open);
		}
	}

	private static void popup(MapListActivity a, int item) {
		// The row's removeImage view opens the popup; its item is fired through the click listener
		// Robolectric recorded.
		rows(a).getChildAt(0).findViewById(R.id.removeImage).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
	}

	@Test
	public void deleteFromPopupAsksYesNo() throws Exception {
		File dir = map("m1", 1L);
		MapListActivity a = home(true);
		// No is answered first and must leave the folder in place; Yes then deletes it, empties
		// the list and shows the empty text.
		for (String answer : new String[] {a.getString(R.string.no), a.getString(R.string.yes)}) {
			popup(a, R.id.action_delete);
			Screen.click(Screen.dialog(), answer);
			assertEquals(answer.equals(a.getString(R.string.no)), dir.exists());
		}
		assertFalse(dir.exists());
		assertEquals(0, rows(a).getChildCount());
		assertEquals(View.VISIBLE, a.emptyText.getVisibility());
	}

	@Test
	public void newMapChoosesEditionHistoryTipOnce() {
		MapListActivity a = home(true);
		// The provinces edition plus two history years. Year rows send the year as the edition
		// extra with provinces false; the provinces row sends an empty edition with provinces
		// true.
		String[] rows = {a.getString(R.string.edition_provinces), "1945", "1914"};
		for (String row : rows) {
			a.findViewById(R.id.new_map).performClick();
			Screen.click(Screen.dialog(), row);
			// The first history edition picked shows a tip and starts nothing until its help
			// button is tapped; 1914, picked after it, starts at once.
			if (row.equals("1945")) {
				assertNull(shadowOf(a).getNextStartedActivity());
				Screen.click(Screen.dialog(), a.getString(R.string.btn_show_help));
			}
			Intent started = shadowOf(a).getNextStartedActivity();
			assertEquals(ContinentCountrySelectActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(row.startsWith("19") ? row : "", started.getStringExtra("edition"));
			assertEquals(!row.startsWith("19"), started.getBooleanExtra("provinces", false));
		}
	}

	@Test
	public void menuSheetLinksShareAndCompactSwitch() {
		MapListActivity a = home(true);
		// Each link item closes the sheet and starts an intent. The community, forum and privacy
		// items carry an https link. Share wraps its intent as EXTRA_INTENT, whose text begins
		// with the share string.
		int[] items = {R.id.menu_community, R.id.menu_forum, R.id.menu_privacy, R.id.menu_share};
		for (int id : items) {
			a.findViewById(R.id.menu_button).performClick();
			assertTrue(a.menuSheet.isShowing());
			a.menuSheet.findViewById(id).performClick();
			assertFalse(a.menuSheet.isShowing());
			Intent started = shadowOf(a).getNextStartedActivity();
			if (id == R.id.menu_share) started = started.getParcelableExtra(Intent.EXTRA_INTENT);
			String link = id == R.id.menu_share ? started.getStringExtra(Intent.EXTRA_TEXT) : started.getDataString();
			assertTrue(link, link.startsWith(id == R.id.menu_share ? a.getString(R.string.text_share) : "https://"));
		}
		// Compact mode starts on. Turning it off stores menu_compact false, and a new screen reads
		// that back.
		CompoundButton compact = a.menuSheet.findViewById(R.id.menu_compact);
		assertTrue(compact.isChecked());
		compact.performClick();
		assertFalse(prefs().getBoolean("menu_compact", true));
		assertFalse(home(true).menuSheet.<CompoundButton>findViewById(R.id.menu_compact).isChecked());
	}

	@Test
	public void languageIsStoredAndAppliedOnNextStart() {
		// A single controller is kept because picking a language recreates the activity. c.get()
		// then returns a new instance whose configuration uses the picked locale.
		ActivityController<MapListActivity> c = Robolectric.buildActivity(MapListActivity.class).setup();
		for (String code : new String[] {"en", "ptBR"}) {
			MapListActivity a = c.get();
			a.findViewById(R.id.menu_button).performClick();
			a.menuSheet.findViewById(R.id.menu_language).performClick();
			// Codes split after two letters: "en" gives language en with an empty country, and
			// "ptBR" gives pt and BR. The list row is each locale's name in its own language.
			Locale l = new Locale(code.substring(0, 2), code.substring(2));
			Screen.click(Screen.dialog(), l.getDisplayName(l));
			assertEquals(code, prefs().getString("locale_lang", "") + prefs().getString("locale_country", ""));
			assertNotSame(a, c.get());
			assertEquals(l, c.get().getResources().getConfiguration().getLocales().get(0));
		}
		// The recreated screen now shows text from the Brazilian Portuguese resources.
		assertTrue(Screen.texts(c.get().getWindow().getDecorView()).contains("[Novo mapa]"));
		// With the default reset, a fresh start must apply the stored locale to the process
		// default again.
		Locale.setDefault(locale);
		home(true);
		assertEquals(new Locale("pt", "BR"), Locale.getDefault());
	}

	@Test
	public void reviewAndPromo() throws Exception {
		map("m1", 1L);
		MapListActivity a = home(true);
		// With a saved map and accepted terms, a review dialog shows. Rating opens the store page
		// for this package, stores already_reviewed and closes the dialog.
		Dialog review = Screen.dialog();
		Screen.click(review, a.getString(R.string.review_rate));
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), started.getDataString());
		assertTrue(prefs().getBoolean("already_reviewed", false));
		assertFalse(review.isShowing());
		View promo = a.findViewById(R.id.promo_panel);
		assertEquals(View.VISIBLE, promo.getVisibility());
		// Opening the promo link starts a store app by package and hides the panel only on this
		// screen. A new screen shows the panel again but no second review dialog.
		a.findViewById(R.id.promo_open).performClick();
		assertEquals("com.android.vending", shadowOf(a).getNextStartedActivity().getPackage());
		assertEquals(View.GONE, promo.getVisibility());
		assertEquals(View.VISIBLE, home(true).promoPanel.getVisibility());
		assertNull("no second review", Screen.dialog());
	}

	@Test
	public void consentThenAds() {
		// Cleared so the count below only sees this test's consent log lines.
		ShadowLog.clear();
		MapListActivity a = home(true);
		// Without ads allowed, AdManager stays uninitialised, the ad frame stays empty, and
		// consent logs exactly one regather message.
		assertFalse(AdManager.initialized.get());
		assertEquals(0, ((FrameLayout) a.findViewById(R.id.ad)).getChildCount());
		assertEquals(1, ShadowLog.getLogsForTag("App-Consent").stream().filter(l -> l.msg.contains("regather")).count());
		ConsentInformation.adsAllowed = true;
		// With ads allowed, a banner view carrying the helper's banner unit id and a request is
		// added to the ad frame, and a load is logged for the interstitial unit id.
		MapListActivity b = home(true);
		assertTrue(AdManager.initialized.get());
		AdView banner = (AdView) ((FrameLayout) b.findViewById(R.id.ad)).getChildAt(0);
		assertEquals(b.lifecycleHelper.bannerAdUnitId, banner.getAdUnitId());
		assertNotNull(banner.request);
		assertTrue(ShadowLog.getLogsForTag("A4J-AdMob").stream().anyMatch(l -> l.msg.contains("iAd load is called - " + b.lifecycleHelper.interstitialAdUnitId)));
	}
}
