package com.pelrolix.mapmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: a map made on disk, the editor opened on it, and the page's side of the bridge. */
public final class EditorFixture {
	public static final String COUNTRIES = "{\"type\":\"FeatureCollection\",\"features\":["
			+ "{\"type\":\"Feature\",\"properties\":{\"id\":1,\"cid\":\"FRA\",\"name\":\"France\"},"
			+ "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[0,0],[1,0],[1,1],[0,0]]]}}]}";

	private EditorFixture() {
	}

	/** Writes map_saved/<id>/ with map_info.json and the geometry files; returns the folder. */
	public static File makeMap(String id) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File dir = new File(context.getExternalFilesDir(null), "map_saved/" + id);
		dir.mkdirs();
		write(new File(dir, "map_info.json"), "{\"id\":\"" + id + "\",\"title\":\"Test map\",\"countries\":1,\"regions\":2,\"modified\":1700000000000}");
		write(new File(dir, "country_simple.json"), COUNTRIES);
		write(new File(dir, "region_simple.json"), COUNTRIES);
		write(new File(dir, "water.json"), "{\"type\":\"FeatureCollection\",\"features\":[]}");
		return dir;
	}

	public static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Opens the editor on a map made with makeMap and waits for its start-up to set the page. */
	public static ActivityController<MapEditActivity> open(String id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapEditActivity.class).putExtra("sessionId", id);
		ActivityController<MapEditActivity> controller = Robolectric.buildActivity(MapEditActivity.class, intent).setup();
		MapEditActivity activity = controller.get();
		waitFor(() -> activity.mapApi != null);
		return controller;
	}

	/** Makes a map, opens the editor on it and reports the page loaded, as the page does. */
	public static MapEditActivity loaded(String id) throws Exception {
		makeMap(id);
		MapEditActivity activity = open(id).get();
		activity.jsOnMapLoaded();
		idle();
		return activity;
	}

	/** Waits, bounded, until the condition holds while running what is posted to the UI thread. */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!condition.getAsBoolean()) throw new AssertionError("timed out");
	}

	/** Runs what is posted to the UI thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last script the app sent to the page. */
	public static String lastScript(MapEditActivity activity) {
		return lastScript(activity.webView);
	}

	public static String lastScript(WebView web) {
		return shadowOf(web).getLastEvaluatedJavascript();
	}

	/** Answers the last script as the page would, with a JSON value. */
	public static void answer(MapEditActivity activity, String json) {
		answer(activity.webView, json);
	}

	@SuppressWarnings("unchecked")
	public static void answer(WebView web, String json) {
		ValueCallback<String> callback = shadowOf(web).getLastEvaluatedJavascriptCallback();
		callback.onReceiveValue(json);
		idle();
	}
}
