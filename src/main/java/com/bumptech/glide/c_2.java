package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import com.pelrolix.mapmaker.MapApp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's file helpers. A relative path lies under the app's storage root, an absolute one is
 * used as is. The shrinker merged them into this class, which is also the ads' full-screen content
 * callback (M, N, O) and the type of Glide's app module.
 */
public class c_2 {

    public void M() {
    }

    public void N() {
    }

    public void O() {
    }

    static File file(String path) {
        return path.startsWith("/") ? new File(path) : new File(MapApp.getInstance().getExternalFilesDir(null), path);
    }

    /** Whole file as UTF-8 text; a missing file throws. */
    public static String A(String path) throws IOException {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
    }

    /** Replaces the file's content with text. */
    public static void D(String path, String text) throws IOException {
        Files.write(file(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean x(String path) {
        return file(path).exists();
    }

    /** file:// Uri of the path. */
    public static Uri z(String path) {
        return Uri.fromFile(file(path));
    }

    /** String resource by entry name; the name itself when there is none. */
    public static String H(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    /** Deletes the file if it exists. */
    public static void u(String path) throws IOException {
        Files.deleteIfExists(file(path).toPath());
    }
}
