// Stand-in for androidx.lifecycle.LifecycleRegistry: e = handleLifecycleEvent (no observers here).
package androidx.lifecycle;

public final class LifecycleRegistry {
    public l_2 event;

    public void e(l_2 event) {
        this.event = event;
    }
}
