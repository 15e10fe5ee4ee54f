// Stand-in for SideSheetBehavior.StateSettlingTracker: settle posts KindRunnable kind 15 once until it runs.
package sheet;

import android.os.Handler;
import android.os.Looper;

public final class SettleTracker {
    public boolean pending;
    public final Object behavior;
    public int targetState;

    public SettleTracker(Object behavior) {
        this.behavior = behavior;
    }

    public void settle(int state) {
        targetState = state;
        if (!pending) {
            new Handler(Looper.getMainLooper()).post(new androidx.activity.KindRunnable(15, this));
            pending = true;
        }
    }
}
