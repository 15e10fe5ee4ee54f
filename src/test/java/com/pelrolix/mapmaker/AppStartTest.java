/*
 * Starts the app the way Android does and records what the first screen shows. Building
 * MapListActivity under Robolectric creates MapApp first, and setup() runs the activity through to
 * resumed so its window is laid out. The test then prints the visible texts and saves PNG captures
 * of the home screen and of the first-run dialog under target/screens.
 */
package com.pelrolix.mapmaker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as Android does (MapApp, then the launcher) and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	@Test
	public void startsToHomeScreen() throws Exception {
		Activity home = Robolectric.buildActivity(MapListActivity.class).setup().get();
		assertTrue(home.getApplication() instanceof MapApp);
		View root = home.getWindow().getDecorView();
		List<String> texts = Screen.texts(root);
		System.out.println("Home screen shows: " + texts);
		Screen.savePng(root, new File("target/screens/home.png"));
		// On a first run a dialog must already be open over the home screen, so a null here fails
		// the test.
		Dialog dialog = Screen.dialog();
		assertNotNull("first run shows the Terms of Use", dialog);
		View dialogRoot = dialog.getWindow().getDecorView();
		System.out.println("Dialog shows: " + Screen.texts(dialogRoot));
		Screen.savePng(dialogRoot, new File("target/screens/home-dialog.png"));
		System.out.println("Screens saved in target/screens/");
	}
}
