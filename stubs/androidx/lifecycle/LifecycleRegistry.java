// Stand-in for androidx.lifecycle.LifecycleRegistry (no observers here).
package androidx.lifecycle;

public final class LifecycleRegistry {
    public Lifecycle.Event event;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        this.event = event;
    }
}
