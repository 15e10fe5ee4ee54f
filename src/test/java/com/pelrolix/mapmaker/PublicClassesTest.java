/*
 * Robolectric tests cover the ad manager, the sign-in preferences cache, the text content
 * receiver, the accessibility scroll delegate and the edge-scroll touch listener. Several of these
 * keep static state: AdManager.initialized, bannerCounter, nextInterstitialTime and
 * interstitialShowing, ConsentInformation.adsAllowed and SignInPrefsCache.instance. Tests set that
 * state before acting, and reset() clears the flags afterwards so later tests start from a known
 * state. Ad behaviour is observed through the views placed in a banner box, the request extras of
 * the AdView, and log lines that count load calls.
 */
package com.pelrolix.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.core.widget.NestedScrollView;
import app.ads.AdManager;
import app.ads.InterstitialLoadCallback;
import app.auth.SignInPrefsCache;
import com.google.android.ump.ConsentInformation;
import app.ui.EdgeScrollListener;
import app.ui.ScrollAccessibilityDelegate;
import app.ui.TextViewContentReceiver;
import com.google.android.gms.internal.ads.bb;
import compat.ContentDetails;
import compat.ReceivedContent;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class PublicClassesTest {

	/** Starts the list screen with the terms accepted and ads allowed. */
	private static MapListActivity home() throws Exception {
		// Clearing initialized and setting consent and the terms preference before setup lets the
		// list screen run its ad start-up again in every test.
		AdManager.initialized.set(false);
		ConsentInformation.adsAllowed = true;
		RuntimeEnvironment.getApplication().getSharedPreferences("a_plus_map_maker", 0).edit().putBoolean("tou_accepted", true).commit();
		return Robolectric.buildActivity(MapListActivity.class).setup().get();
	}

	private static Activity plain() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static FrameLayout banner(Activity a, String unit, int mode) {
		// A bare manager with only the activity and unit id set isolates showBanner from any
		// screen lifecycle.
		AdManager m = new AdManager();
		m.activity = a;
		m.bannerAdUnitId = unit;
		FrameLayout box = new FrameLayout(a);
		m.showBanner(box, mode);
		return box;
	}

	private static String collapsible(FrameLayout box) {
		// Reads the extras of the AdView's request; no extras means the banner was requested
		// without a collapsible position.
		Bundle extras = ((AdView) box.getChildAt(0)).request.builder.extras;
		return extras == null ? null : extras.getString("collapsible");
	}

	private static long loads() {
		// Each ad load writes a log line containing "load is called" under this tag, so the count
		// of such lines equals the number of load calls since the log was last cleared.
		return ShadowLog.getLogsForTag("A4J-AdMob").stream().filter(l -> l.msg.contains("load is called")).count();
	}

	@After
	public void reset() {
		// These statics outlive the test instance, so leaving them set would change the next
		// test's ads and sign-in cache.
		ConsentInformation.adsAllowed = false;
		AdManager.initialized.set(false);
		SignInPrefsCache.instance = null;
	}

	@Test
	public void screensShowTheirBanner() throws Exception {
		MapListActivity home = home();
		ViewGroup ad = home.findViewById(R.id.ad);
		assertEquals(1, ad.getChildCount());
		assertEquals("ca-app-pub-0000000000000000/0000000000", ((AdView) ad.getChildAt(0)).getAdUnitId());
		assertTrue(ad.getMinimumHeight() >= 50);
		View first = ad.getChildAt(0);
		// A second showBanner call on the same manager must keep the existing AdView instead of
		// adding another one.
		home.lifecycleHelper.showBanner(ad, 0);
		assertSame("one banner per manager", first, ad.getChildAt(0));

		EditorFixture.makeMap("ads1");
		MapEditActivity editor = EditorFixture.open("ads1").get();
		ViewGroup editorAd = editor.findViewById(R.id.ad);
		assertTrue(editorAd.getChildAt(0) instanceof AdView);
	}

	@Test
	public void bannerHeightAndCollapsibleRules() {
		// Each pair maps screen qualifiers to the expected minimum height of the banner box; for
		// example, the same 800dp width gives 90 at 1000dp of height but 60 at 400dp, so height
		// also bounds the result.
		String[][] cases = { { "w400dp-h300dp", "50" }, { "w360dp-h640dp", "56" }, { "w480dp-h800dp", "68" },
				{ "w600dp-h800dp", "77" }, { "w640dp-h800dp", "81" }, { "w700dp-h800dp", "87" },
				{ "w800dp-h1000dp", "90" }, { "w800dp-h400dp", "60" } };
		// Banners are only created once the manager counts as initialized.
		AdManager.initialized.set(true);
		for (String[] c : cases) {
			RuntimeEnvironment.setQualifiers(c[0]);
			assertEquals(c[0], Integer.parseInt(c[1]), banner(plain(), "u", 0).getMinimumHeight());
		}
		Activity a = plain();
		// Resetting the counter makes the collapsible pattern below start from a known point.
		AdManager.bannerCounter = 0;
		// An empty unit id, like an uninitialized manager on the next step, yields an empty box.
		assertEquals("no unit id", 0, banner(a, "", 1).getChildCount());
		AdManager.initialized.set(false);
		assertEquals("not initialized", 0, banner(a, "u", 1).getChildCount());
		AdManager.initialized.set(true);
		// In mode 1 the first banner is requested as collapsible "top" and the next four plain;
		// the following mode 2 banner is "bottom", and a mode 0 banner is plain even after four
		// more mode 2 banners.
		assertEquals("top", collapsible(banner(a, "u", 1)));
		for (int i = 0; i < 4; i++) assertNull(collapsible(banner(a, "u", 1)));
		assertEquals("bottom", collapsible(banner(a, "u", 2)));
		for (int i = 0; i < 4; i++) banner(a, "u", 2);
		assertNull(collapsible(banner(a, "u", 0)));
	}

	@Test
	public void interstitialRules() throws Exception {
		// Zero puts the hold-back time in the past, and clearing the log makes loads() count from
		// this point on.
		AdManager.nextInterstitialTime = 0;
		ShadowLog.clear();
		AdManager m = home().lifecycleHelper;
		assertEquals("the screen starts a load", 1, loads());
		// In the test environment the screen's first load fails, and the failure callback must
		// clear loading.
		assertFalse("a failed load clears the flag", m.loading);
		// While loading is true, loadInterstitial must not start a second request.
		m.loading = true;
		m.loadInterstitial();
		assertEquals("one load at a time", 1, loads());
		m.loading = false;
		m.showInterstitial();
		assertEquals("a show with none loaded starts a load", 2, loads());
		assertFalse(AdManager.interstitialShowing);

		com.google.android.gms.ads.FullScreenContentCallback[] shown = new com.google.android.gms.ads.FullScreenContentCallback[1];
		bb ad = new bb();
		// shown[0] keeps the full-screen callback handed to the lambda, so the test can end the ad
		// itself later.
		ad.c = cb -> shown[0] = cb.callback;
		m.loading = true;
		// A successful load clears loading and stores the ad for showInterstitial.
		new InterstitialLoadCallback(m).onAdLoaded(ad);
		assertFalse(m.loading);
		m.showInterstitial();
		assertTrue(AdManager.interstitialShowing);
		// Showing consumes the stored ad and sets the next allowed time five minutes ahead; the
		// lower bound of 299,000 ms leaves room for up to a second of test time.
		assertNull(m.interstitialAd);
		long wait = AdManager.nextInterstitialTime - System.currentTimeMillis();
		assertTrue(wait > 299_000 && wait <= 300_000);
		// Dismissing the shown ad must start the next load, which is the third counted one.
		shown[0].onAdDismissedFullScreenContent();
		assertEquals("after a show the next load starts", 3, loads());

		// A freshly loaded ad is held back while nextInterstitialTime is still ahead, and it is
		// kept rather than dropped.
		new InterstitialLoadCallback(m).onAdLoaded(ad);
		m.showInterstitial();
		assertFalse("held back for five minutes", AdManager.interstitialShowing);
		assertSame(ad, m.interstitialAd);
		// Moving the allowed time one millisecond into the past lets the same ad show.
		AdManager.nextInterstitialTime = System.currentTimeMillis() - 1;
		m.showInterstitial();
		assertTrue(AdManager.interstitialShowing);
	}

	@Test
	public void signInPrefsCacheReadsTheSignInFile() {
		// Clearing the singleton makes getInstance build a cache that reads the sign-in
		// preferences file written just below.
		SignInPrefsCache.instance = null;
		Activity a = plain();
		a.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("k", "v").commit();
		SignInPrefsCache cache = SignInPrefsCache.getInstance(a);
		// A different context still returns the same instance.
		assertSame(cache, SignInPrefsCache.getInstance(RuntimeEnvironment.getApplication()));
		assertEquals("v", cache.getString("k"));
		assertNull(cache.getString("missing"));
	}

	@Test
	public void contentReceiverPastesAtTheSelection() {
		EditText text = new EditText(plain());
		text.setText("Hello world");
		// The selection covers "world" (indexes 6 to 11), so the pasted text replaces it, and the
		// clip's two items are joined by a newline.
		text.setSelection(6, 11);
		ClipData clip = ClipData.newPlainText("l", "A");
		clip.addItem(new ClipData.Item("B"));
		TextViewContentReceiver r = new TextViewContentReceiver();
		// With the second argument 1 the receiver consumes the content and returns null.
		assertNull(r.onReceiveContent(text, new ReceivedContent(new ContentDetails(clip, 1, 0))));
		assertEquals("Hello A\nB", text.getText().toString());

		ReceivedContent ime = new ReceivedContent(new ContentDetails(clip, 2, 0));
		// With the second argument 2 the same content is handed back unchanged and the text is
		// left alone.
		assertSame(ime, r.onReceiveContent(text, ime));
		assertEquals("Hello A\nB", text.getText().toString());

		SpannableString bold = new SpannableString("bold");
		bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
		for (int flags = 0; flags < 2; flags++) {
			text.setText("");
			r.onReceiveContent(text, new ReceivedContent(new ContentDetails(ClipData.newPlainText("l", bold), 1, flags)));
			assertEquals("bold", text.getText().toString());
			// The expected span count is 1 - flags: flags 0 keeps the bold span, and flags 1
			// pastes plain text.
			assertEquals("spans kept unless flag 1", 1 - flags, text.getText().getSpans(0, 4, StyleSpan.class).length);
		}
	}

	private static List<AccessibilityAction> actions(ScrollAccessibilityDelegate d, View host) {
		AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
		// The delegate fills a wrapper around a fresh node, and the platform node's action list
		// then shows which scroll actions it offered.
		d.onInitializeAccessibilityNodeInfo(host, new accessibility.NodeInfo(node));
		return node.getActionList();
	}

	@Test
	public void scrollDelegatePagesANestedScrollView() {
		Activity a = plain();
		NestedScrollView sv = new NestedScrollView(a);
		// The padding leaves a 300 px viewport in a 400 px view over a 1000 px child, so a page is
		// 300 px and the furthest scroll is 1000 - 300 = 700.
		sv.setPadding(0, 50, 0, 50);
		View child = new View(a);
		child.setMinimumHeight(1000);
		sv.addView(child);
		sv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		sv.layout(0, 0, 300, 400);
		ScrollAccessibilityDelegate d = new ScrollAccessibilityDelegate(0);
		AccessibilityAction fwd = AccessibilityAction.ACTION_SCROLL_FORWARD, back = AccessibilityAction.ACTION_SCROLL_BACKWARD;

		assertTrue(actions(d, sv).contains(fwd));
		assertFalse(actions(d, sv).contains(back));
		for (int y : new int[] { 300, 600, 700 }) {
			// 4096 is the platform's ACTION_SCROLL_FORWARD id; three pages land at 300, 600 and
			// then 700, clamped to the end.
			assertTrue(d.performAccessibilityAction(sv, 4096, null));
			assertEquals("a page is the height less padding", y, sv.getScrollY());
		}
		// At 700 a further forward action does nothing and reports false, and only backward is
		// offered.
		assertFalse("at the end", d.performAccessibilityAction(sv, 4096, null));
		assertFalse(actions(d, sv).contains(fwd));
		assertTrue(actions(d, sv).contains(back));
		for (int y : new int[] { 400, 100, 0 }) {
			// 8192 is ACTION_SCROLL_BACKWARD; from 700 the pages go to 400, 100 and then 0,
			// clamped to the top.
			assertTrue(d.performAccessibilityAction(sv, 8192, null));
			assertEquals(y, sv.getScrollY());
		}
		assertFalse(d.performAccessibilityAction(sv, 8192, null));

		// A 100 px child fits the 300 px viewport, so neither scroll action is offered.
		child.setMinimumHeight(100);
		sv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		sv.layout(0, 0, 300, 400);
		assertTrue("nothing to scroll", actions(d, sv).isEmpty());
	}

	private static void touch(ListView list, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// Sends one single-pointer event at x 10 and the given y, then idles the main looper for a
		// second so that posted scroll steps run.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void edgeScrollMovesTheListNearItsEdges() {
		Activity a = plain();
		ListView list = new ListView(a);
		String[] items = new String[100];
		java.util.Arrays.fill(items, "row");
		list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, items));
		a.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		EdgeScrollListener l = new EdgeScrollListener(list);
		// The listener is switched on directly through its field.
		l.mEnabled = true;
		list.setOnTouchListener(l);
		// h is the laid-out height of the list, so h - 5 lies in the bottom edge zone and h / 2
		// lies in neither zone.
		int h = list.getHeight();

		touch(list, MotionEvent.ACTION_DOWN, 5);
		assertEquals("cannot scroll up at the top", 0, list.getFirstVisiblePosition());
		touch(list, MotionEvent.ACTION_UP, 5);
		touch(list, MotionEvent.ACTION_DOWN, h - 5);
		touch(list, MotionEvent.ACTION_UP, h - 5);
		int down = list.getFirstVisiblePosition();
		assertTrue("near the bottom it scrolls down", down > 0);
		touch(list, MotionEvent.ACTION_DOWN, h / 2f);
		touch(list, MotionEvent.ACTION_UP, h / 2f);
		assertEquals("nothing in the middle", down, list.getFirstVisiblePosition());
		touch(list, MotionEvent.ACTION_DOWN, 5);
		touch(list, MotionEvent.ACTION_UP, 5);
		assertTrue("near the top it scrolls up", list.getFirstVisiblePosition() < down);
		long t = SystemClock.uptimeMillis();
		// onTouch returns false for a move, so the list still receives and handles the touch
		// itself.
		assertFalse("touches reach the list", l.onTouch(list, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, h / 2f, 0)));
	}
}
