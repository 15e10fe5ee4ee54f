package app.mapmaker.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.preference.SeekBarPreference;

import app.ads.StringCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small background task: the task's getValue() runs on a worker thread (androidx.activity.KindRunnable
 * kind 11) and its onValue() then runs on the UI thread (settings.SettingsRunnable kind 9).
 * Also formats the summaries of the settings screen's seek bars.
 */
public final class MapSettingsHolder {
    /** One worker, so tasks run in the order they were submitted. */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    public final Object primary;
    public final Object tertiary = new Handler(Looper.getMainLooper());

    public MapSettingsHolder(StringCallback task) {
        this.primary = task;
    }

    public void submitBackgroundTask() {
        executor.execute(new androidx.activity.KindRunnable(11, this));
    }

    public static CharSequence formatPreferenceSummary(SeekBarPreference preference, int value) {
        return String.valueOf(value);
    }
}
