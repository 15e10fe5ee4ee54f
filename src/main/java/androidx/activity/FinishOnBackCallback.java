/*
 * Handles a back press by acting on target according to kind: kind 3 sets RESULT_OK and finishes
 * the activity, kind 2 only finishes it, and any other kind does nothing.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

// Wrapper around OnBackPressedCallback
public final class FinishOnBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * Sets kind to 0, so a callback built here consumes the back press and does nothing else.
     */
    public FinishOnBackCallback(LifecycleOwner owner, boolean enabled) {
        super(enabled);
        this.kind = 0;
        this.target = owner;
    }

    public FinishOnBackCallback(Object obj, boolean enabled, int i) {
        super(enabled);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void handleOnBackPressed() {
        // For kinds 2 and 3, target must be an Activity, or the cast throws ClassCastException.
        switch (kind) {
            case 3:
                ((android.app.Activity) target).setResult(android.app.Activity.RESULT_OK);
                ((android.app.Activity) target).finish();
                break;
            case 2:
                ((android.app.Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
