package app.mapmaker.storage;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.pelrolix.mapmaker.MapApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of one saved map, under map_saved/&lt;id&gt; in the app's external files folder:
 * map_info.json, the geometry and data files, preview.png, flag/&lt;cid&gt;.png (the user's flags),
 * background/&lt;cid&gt;.png (pictures set as country backgrounds) and marker/ (own marker images).
 * Bundled flags are assets flag/standard/&lt;cid&gt;.png, or flag/ball/&lt;cid&gt;.png for the
 * country-ball variant.
 */
public final class MapFiles {

    public static String getMapPath(String id) {
        return MapApp.getInstance().getExternalFilesDir(null) + "/map_saved/" + id;
    }

    public static String getCountryFlagPath(String id, String cid) {
        return getMapPath(id) + "/flag/" + cid + ".png";
    }

    /** The user's flag if the map has one, else the bundled flag of the chosen set. */
    public static Uri getFlagUri(String id, String cid, String edition, boolean variant) {
        if (id != null) {
            File file = new File(getCountryFlagPath(id, cid));
            if (file.exists()) {
                return Uri.fromFile(file);
            }
        }
        return Uri.parse("file:///android_asset/flag/" + flagFolder(variant) + "/" + cid + ".png");
    }

    public static List<String> listFlags(boolean variant) {
        String folder = flagFolder(variant);
        List<String> names = new ArrayList<>();
        try {
            for (String name : MapApp.getInstance().getAssets().list("flag/" + folder)) {
                names.add(folder + "/" + name);
            }
        } catch (IOException e) {
            // no bundled flags
        }
        return names;
    }

    /** Path of the user's flag, which the caller removes so the bundled flag shows again. */
    public static String importFlag(String id, String cid) {
        return getCountryFlagPath(id, cid);
    }

    public static void saveFlagImage(Uri uri, String id, String cid, boolean variant) throws IOException {
        ContentResolver resolver = MapApp.getInstance().getContentResolver();
        copy(resolver.openInputStream(uri), new File(getCountryFlagPath(id, cid)));
    }

    /** Gives a new country code a plain flag when neither the map nor the bundle has one. */
    public static void createFlag(String id, String cid, boolean variant) throws IOException {
        File file = new File(getCountryFlagPath(id, cid));
        if (file.exists() || listFlags(variant).contains(flagFolder(variant) + "/" + cid + ".png")) {
            return;
        }
        copy(MapApp.getInstance().getAssets().open("flag/blank.png"), file);
    }

    /** Folder of the country backgrounds, ending with a separator. */
    public static String getBackgroundDir(String id) {
        return getMapPath(id) + "/background/";
    }

    public static Uri getBackgroundUri(String id, String cid) {
        return Uri.fromFile(new File(getBackgroundDir(id) + cid + ".png"));
    }

    public static void saveBackgroundImage(Uri uri, String id, String cid) throws IOException {
        ContentResolver resolver = MapApp.getInstance().getContentResolver();
        copy(resolver.openInputStream(uri), new File(getBackgroundDir(id) + cid + ".png"));
    }

    public static void deleteBackground(String id, String cid) throws IOException {
        for (String ext : new String[] {".png", ".svg"}) {
            File file = new File(getBackgroundDir(id) + cid + ext);
            if (file.exists() && !file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }

    /** Removes the partial files that an interrupted copy left in the map folder. */
    public static void cleanupDirectory(String id) {
        removeTemp(new File(getMapPath(id)));
    }

    /** Copies a picked image into the map's marker folder and returns its file Uri. */
    public static String copyImage(Uri uri, String id) throws IOException {
        ContentResolver resolver = MapApp.getInstance().getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(getMapPath(id) + "/marker/" + System.currentTimeMillis() + "." + (ext == null ? "png" : ext));
        copy(resolver.openInputStream(uri), file);
        return Uri.fromFile(file).toString();
    }

    public static void delete(String id) throws IOException {
        File dir = new File(getMapPath(id));
        deleteTree(dir);
        if (dir.exists()) {
            throw new IOException("cannot delete " + dir);
        }
    }

    public static void deleteQuietly(String id) {
        deleteTree(new File(getMapPath(id)));
    }

    private static String flagFolder(boolean variant) {
        return variant ? "ball" : "standard";
    }

    private static void copy(InputStream in, File dst) throws IOException {
        dst.getParentFile().mkdirs();
        File tmp = new File(dst.getPath() + ".tmp");
        try (InputStream src = in; OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            for (int n; (n = src.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        if (!tmp.renameTo(dst)) {
            throw new IOException("cannot write " + dst);
        }
    }

    private static void removeTemp(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                removeTemp(files[i]);
            } else if (files[i].getName().endsWith(".tmp")) {
                files[i].delete();
            }
        }
    }

    private static void deleteTree(File file) {
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteTree(files[i]);
        }
        file.delete();
    }
}
