package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Size;

import com.pelrolix.mapmaker.MapApp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

/**
 * The app's helpers for the locale, the window size, opening links, string resources by name and
 * once-only flags. A flag is an empty file files/once/&lt;key&gt; in the app's private storage.
 */
public final class AppUtils {

    /** Applies the locale to the default and to the context's resources; country may be empty. */
    public static void setLocale(Context context, String lang, String country) {
        Locale locale = new Locale(lang, country);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Window size in dp when dp is set, else in pixels. */
    public static Size getWindowSize(Activity activity, boolean dp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float scale = dp ? metrics.density : 1f;
        return new Size(Math.round(metrics.widthPixels / scale), Math.round(metrics.heightPixels / scale));
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    static File flag(String key) {
        return new File(MapApp.getInstance().getFilesDir(), "once/" + key);
    }

    /** True the first time for key only; records the key. */
    public static boolean isFirstTime(String key) throws IOException {
        if (flag(key).exists()) {
            return false;
        }
        setFlag(key, true);
        return true;
    }

    /** Sets or clears the flag of key. */
    public static void setFlag(String key, boolean value) throws IOException {
        File file = flag(key);
        if (!value) {
            Files.deleteIfExists(file.toPath());
            return;
        }
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    /** String resource by entry name; the name itself when there is none. */
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
