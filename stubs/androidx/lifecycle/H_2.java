// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: r/s = started/resumed counters,
// t/u = pause/stop sent, w = its lifecycle.
package androidx.lifecycle;

public final class H_2 {
    public static final H_2 z = new H_2();
    public int r;
    public int s;
    public boolean t = true;
    public boolean u = true;
    public final LifecycleRegistry w = new LifecycleRegistry();
}
