package com.pelrolix.mapmaker;

import static com.pelrolix.mapmaker.EditorFixture.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The marker icon picker (issue 10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerPickerTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Thread-safe because the server's handler threads add to the list while the test reads it.
	 */
	private final List<String> served = new CopyOnWriteArrayList<>();

	private byte[] asset(String path) throws IOException {
		try (InputStream in = app.getAssets().open("marker/" + path)) {
			return in.readAllBytes();
		}
	}

	private File stored(String path) {
		// Mirrors the asset path under marker/ in the external files folder, where the picker
		// keeps icons.
		return new File(app.getExternalFilesDir(null), "marker/" + path);
	}

	/** As if downloaded earlier. */
	private void store(String asset, String as) throws IOException {
		stored(as).getParentFile().mkdirs();
		Files.write(stored(as).toPath(), asset(asset));
	}

	private MarkerListActivity open() throws Exception {
		Intent intent = new Intent(app, MarkerListActivity.class).putExtra("sessionId", "m10");
		MarkerListActivity a = Robolectric.buildActivity(MarkerListActivity.class, intent).setup().get();
		// Waits until the loading view is gone, so the first category's icons are already in the
		// list.
		waitFor(() -> a.findViewById(R.id.loading).getVisibility() == View.GONE);
		return a;
	}

	private static ImageView icon(MarkerListActivity a, int i) {
		return a.recyclerView.getChildAt(i).findViewById(R.id.stickerImage);
	}

	/**
	 * Serves marker assets by request path on a free local port. A request for animal/dog.png
	 * blocks on hold for up to five seconds, so the test can cancel mid-download; an interrupted
	 * wait is rethrown as IOException.
	 */
	private HttpServer serve(CountDownLatch hold) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			String path = x.getRequestURI().getPath().substring(1);
			served.add(path);
			try {
				if (path.equals("animal/dog.png")) hold.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] body = asset(path);
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		return server;
	}

	@Test
	public void browseCategoriesShowsDecodedIcons() throws Exception {
		store("animal/cat.png", "animal/cat.png");
		store("emoji/smile.svg", "animal/smile.svg");
		store("animated/spin.gif", "animated/spin.gif");
		MarkerListActivity a = open();
		// The picker opens on Animals, where splitGroup is hidden; it is shown for Animated.
		assertEquals("Markers / Animals", a.getTitle().toString());
		assertEquals(View.GONE, a.findViewById(R.id.splitGroup).getVisibility());
		Bitmap png = ((BitmapDrawable) icon(a, 0).getDrawable()).getBitmap();
		// The exact pixel at (4,4) shows the PNG was decoded from its file. The SVG, stored in the
		// animal folder, becomes a picture drawable 16 wide.
		assertEquals(0xFFC87828, png.getPixel(4, 4));
		assertEquals(16, ((PictureDrawable) icon(a, 1).getDrawable()).getIntrinsicWidth());
		// Opening asks whether to download missing icons; No skips that, and ok opens the category
		// list.
		Screen.click(Screen.dialog(), "No");
		a.findViewById(R.id.ok).performClick();
		Screen.click(Screen.dialog(), "Animated");
		waitFor(() -> a.findViewById(R.id.loading).getVisibility() == View.GONE);
		assertEquals("Markers / Animated", a.getTitle().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.splitGroup).getVisibility());
		// Animated holds only the stored spin.gif, decoded to a bitmap.
		assertEquals(1, a.recyclerView.getChildCount());
		assertEquals(0xFFFFA000, ((BitmapDrawable) icon(a, 0).getDrawable()).getBitmap().getPixel(4, 4));
	}

	@Test
	public void tapOnIconReturnsItsUri() throws Exception {
		store("animal/cat.png", "animal/cat.png");
		MarkerListActivity a = open();
		// Tapping an icon finishes with RESULT_OK and the icon's file uri in the uri extra.
		icon(a, 0).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(Uri.fromFile(stored("animal/cat.png")).toString(), shadowOf(a).getResultIntent().getStringExtra("uri"));
	}

	/** Yes downloads from the address the marker.base.url setting gives, here a server on this machine. */
	@Test
	public void downloadFetchesOnlyMissingFilesAndStopsAfterCancel() throws Exception {
		store("animal/cat.png", "animal/cat.png");
		CountDownLatch hold = new CountDownLatch(1);
		HttpServer server = serve(hold);
		// The port is the one the server actually bound, since it was created on port 0.
		System.setProperty("marker.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			MarkerListActivity a = open();
			assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains(a.getString(R.string.message_download)));
			Screen.withText(Screen.dialog().getWindow().getDecorView(), "Yes").performClick();
			// cat.png is already stored, so only dog.png is asked for, and it is held. No in the
			// progress dialog cancels, then the release lets dog.png finish and show.
			waitFor(() -> served.size() == 1);
			Screen.click(a.progressDialog, "No");
			hold.countDown();
			waitFor(() -> a.recyclerView.getChildCount() == 2);
			// A pause lets any later request arrive before checking that fox.png was never asked
			// for after the cancel.
			Thread.sleep(300);
			assertEquals(List.of("animal/dog.png"), served);
			a.findViewById(R.id.ok).performClick();
			// Reopening Animals asks again. Yes now fetches only fox.png, which is stored byte for
			// byte and shown as the third icon.
			Screen.click(Screen.dialog(), "Animals");
			waitFor(() -> a.findViewById(R.id.loading).getVisibility() == View.GONE);
			Screen.withText(Screen.dialog().getWindow().getDecorView(), "Yes").performClick();
			waitFor(() -> a.recyclerView.getChildCount() == 3);
			assertEquals(List.of("animal/dog.png", "animal/fox.png"), served);
			assertArrayEquals(asset("animal/fox.png"), Files.readAllBytes(stored("animal/fox.png").toPath()));
			assertTrue(icon(a, 2).getDrawable() instanceof BitmapDrawable);
		} finally {
			System.clearProperty("marker.base.url");
			server.stop(0);
		}
	}

	@Test
	public void whenEveryMirrorFailsTheDialogClosesAndTheErrorShows() throws Exception {
		System.clearProperty("marker.base.url"); // the code's own address, whatever the run set
		MarkerListActivity a = open();
		// Binding and closing a socket leaves a local port that is no longer listening, so
		// connections proxied to it fail.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		List<URI> asked = new CopyOnWriteArrayList<>();
		ProxySelector before = ProxySelector.getDefault();
		// Every https request goes to a closed port on this machine: nothing leaves it, no name is looked up.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Only https requests are counted and redirected; anything else connects directly.
				if (!uri.getScheme().equals("https")) return List.of(Proxy.NO_PROXY);
				asked.add(uri);
				return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed.getLocalPort())));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		try {
			// Yes starts the download and shows the progress dialog with the wait message. The
			// failed connection closes the dialog and shows the download error.
			Screen.withText(Screen.dialog().getWindow().getDecorView(), "Yes").performClick();
			Dialog progress = a.progressDialog;
			assertTrue(progress.isShowing());
			assertTrue(Screen.texts(progress.getWindow().getDecorView()).contains(a.getString(R.string.message_picker_wait)));
			waitFor(() -> !progress.isShowing());
			assertEquals(a.getString(R.string.error_download), ShadowToast.getTextOfLatestToast());
			// Only one request was made from the code's own base address before giving up.
			assertEquals(1, asked.size());
			a.baseUrl = "https://cdn.statically.io/gh/example-user/example-repo/main/";
			MarkerListActivity.retryWithNextCdn(a, 0, "animal", "cat.png");
			waitFor(() -> asked.size() == 3 && ShadowToast.shownToastCount() == 2);
			assertTrue(a.baseUrl.startsWith("https://raw."));
			a.findViewById(R.id.ok).performClick();
			Screen.click(Screen.dialog(), "Animals");
			waitFor(() -> a.findViewById(R.id.loading).getVisibility() == View.GONE);
			Screen.withText(Screen.dialog().getWindow().getDecorView(), "Yes").performClick();
			Dialog second = a.progressDialog;
			// Cancelling the second download closes its dialog at once and sets cancelled; the
			// failing request still ends with a third toast.
			Screen.click(second, "No");
			assertFalse(second.isShowing());
			assertTrue(a.cancelled);
			waitFor(() -> ShadowToast.shownToastCount() == 3);
		} finally {
			// Restores the process-wide proxy selector so later tests connect as before.
			ProxySelector.setDefault(before);
		}
	}

	@Test
	public void ownImageTipFirstThenCopyIntoTheMap() throws Exception {
		MarkerListActivity a = open();
		// Declines the download. Cancel first shows a tip about using one's own image, and Yes
		// there opens the system content picker.
		Screen.click(Screen.dialog(), "No");
		a.findViewById(R.id.cancel).performClick();
		Screen.click(Screen.dialog(), "Yes");
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A missing file can't be copied: the save error toast shows and the picker stays open.
		// The second cancel goes straight to the picker, with no tip.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "none.png"))));
		assertEquals(a.getString(R.string.error_save), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.findViewById(R.id.cancel).performClick();
		pick = shadowOf(a).getNextStartedActivityForResult().intent;
		store("animal/dog.png", "picked.png");
		// A readable file is copied into the map's own marker folder, and the copy's file uri is
		// returned.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(stored("picked.png"))));
		assertTrue(a.isFinishing());
		String uri = shadowOf(a).getResultIntent().getStringExtra("uri");
		assertTrue(uri.contains("/map_saved/m10/marker/"));
		assertArrayEquals(asset("animal/dog.png"), Files.readAllBytes(new File(Uri.parse(uri).getPath()).toPath()));
	}
}
