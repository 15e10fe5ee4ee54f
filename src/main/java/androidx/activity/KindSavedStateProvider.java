/*
 * Builds a saved-state Bundle chosen by a. Kind 0 writes a ComponentActivity's result registry
 * into a new Bundle. Kind 1 marks fragment state, moves the fragment lifecycle to ON_STOP and
 * returns an empty Bundle. Any other kind delegates to FragmentManager.saveAllState.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

import java.util.ArrayList;
import java.util.HashMap;

// Saves the state of the owner chosen by the value of a.
public final class KindSavedStateProvider implements SavedStateProvider {
    public final int a;
    public final Object b;

    public KindSavedStateProvider(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Bundle saveState() {
        int kind = this.a;
        Object object = this.b;
        switch (kind) {
            case 0:
                ComponentActivity componentActivity = (ComponentActivity) object;
                // These getClass calls throw NullPointerException on a null activity or registry
                // before anything is written.
                componentActivity.getClass();
                Bundle bundle = new Bundle();
                androidx.activity.result.ActivityResultRegistry registry = componentActivity.mActivityResultRegistry;
                registry.getClass();
                HashMap map = registry.mKeyToRc;
                // Request codes and keys are copied from the same HashMap with no change between
                // the two copies, so position i in both lists comes from the same entry.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<Integer>(map.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<String>(map.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<String>(registry.mLaunchedKeys));
                // clone gives the saved state its own Bundle, so later puts into mPendingResults
                // don't appear in it; being shallow, it still shares nested values.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.mPendingResults.clone());
                return bundle;
            case 1:
                androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) object;
                // The loop body is empty; markState is called again until it returns false.
                while (androidx.fragment.app.FragmentActivity.markState(fragmentActivity.mFragments.getSupportFragmentManager())) {}
                // ON_STOP is dispatched only after marking has finished, and the empty Bundle adds
                // no keys.
                fragmentActivity.mFragmentLifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                return new Bundle();
            // Any kind other than 0 or 1 expects a FragmentManager.
            default:
                FragmentManager manager = (FragmentManager) object;
                return manager.saveAllState();
        }
    }
}
