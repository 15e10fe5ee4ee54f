package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

// Wrapper around OnBackPressedCallback
public final class FinishOnBackCallback extends OnBackPressedCallback {
    /**
     * Selects the behavior of this callback. The owner constructor always uses 0.
     */
    public final int d;
    public final Object e;

    public FinishOnBackCallback(LifecycleOwner owner, boolean enabled) {
        super(enabled);
        this.d = 0;
        this.e = owner;
    }

    /**
     * Lets any target object be paired with any kind value.
     */
    public FinishOnBackCallback(Object obj, boolean enabled, int i) {
        super(enabled);
        this.d = i;
        this.e = obj;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (d) {
            case 3:
                ((android.app.Activity) e).setResult(android.app.Activity.RESULT_OK);
                ((android.app.Activity) e).finish();
                break;
            case 2:
                ((android.app.Activity) e).finish();
                break;
            default:
                break;
        }
    }
}
