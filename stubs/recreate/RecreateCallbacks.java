// Stand-in for androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks: token = the recreated
// activity's token, set by PairRunnable kind 1.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback is empty here, while the library's version tracks its activity's start, pause and
 * destruction.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object token;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
