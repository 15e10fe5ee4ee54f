// Stand-in for androidx.appcompat.app.ActionBar, backed by the framework action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    // The up button then reaches onOptionsItemSelected as android.R.id.home.
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
