// Stand-in for androidx.activity.OnBackPressedDispatcher: the last added enabled callback handles
// back; with none, the activity's own back (finish) runs.
package androidx.activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    private final ComponentActivity activity;
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    OnBackPressedDispatcher(ComponentActivity activity) {
        this.activity = activity;
    }

    public final void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public final void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        activity.superOnBackPressed();
    }
}
