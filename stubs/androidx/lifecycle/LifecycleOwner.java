// Stand-in for androidx.lifecycle.LifecycleOwner (the owner type of FinishOnBackCallback kind 0).
package androidx.lifecycle;

public interface LifecycleOwner {
}
