package util;

import android.net.Uri;

import com.pelrolix.mapmaker.MapApp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's file helpers. A relative path lies under the app's storage root, an absolute one is
 * used as is.
 */
public final class FileUtils {

    static File file(String path) {
        return path.startsWith("/") ? new File(path) : new File(MapApp.getInstance().getExternalFilesDir(null), path);
    }

    /** Whole file as UTF-8 text; a missing file throws. */
    public static String readText(String path) throws IOException {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
    }

    /** Replaces the file's content with text. */
    public static void writeText(String path, String text) throws IOException {
        Files.write(file(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean exists(String path) {
        return file(path).exists();
    }

    /** file:// Uri of the path. */
    public static Uri getUri(String path) {
        return Uri.fromFile(file(path));
    }


    /** Deletes the file if it exists. */
    public static void delete(String path) throws IOException {
        Files.deleteIfExists(file(path).toPath());
    }
}
