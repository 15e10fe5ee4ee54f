// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: started/resumed counters, pause/stop sent
// and its lifecycle.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
