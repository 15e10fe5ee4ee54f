package settings;

import app.ads.StringCallback;
import app.mapmaker.ui2.MapSettingsHolder;

/** Posted to the main thread with a background task's value; kind 9 hands it to the task. */
public final class SettingsRunnable implements Runnable {
    public final MapSettingsHolder holder;
    public final String value;

    public SettingsRunnable(MapSettingsHolder holder, int kind, String value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        ((StringCallback) holder.primary).onValue(value);
    }
}
