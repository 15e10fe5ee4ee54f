package common;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception with the screen that installed this handler, then hands it to the
 * handler that was the default before any CrashHandler was installed.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    // Captured once: every onCreate installs a new CrashHandler, which must not chain to the last.
    private static final Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();

    private final String screen;

    public CrashHandler(Activity activity) {
        screen = activity.getClass().getSimpleName();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashHandler", "Uncaught exception on " + screen + " in " + thread.getName(), e);
        if (platform != null) {
            platform.uncaughtException(thread, e);
        }
    }
}
