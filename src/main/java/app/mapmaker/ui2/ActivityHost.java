package app.mapmaker.ui2;

import android.app.Activity;

/**
 * Holds the activity that a listener acts on.
 */
public class ActivityHost {
    public final Activity activity;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }
}
