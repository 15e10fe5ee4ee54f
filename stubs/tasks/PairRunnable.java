// Stand-in for androidx.core.app.ActivityRecreator's lambdas: kind 1 stores the token in the
// callbacks, kind 2 unregisters the callbacks from the application.
package tasks;

import android.app.Application;

import recreate.RecreateCallbacks;

public final class PairRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public PairRunnable(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((RecreateCallbacks) a).token = b;
        } else {
            ((Application) a).unregisterActivityLifecycleCallbacks((RecreateCallbacks) b);
        }
    }
}
