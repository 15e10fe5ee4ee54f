// Stand-in for androidx.activity.ComponentActivity: result registry and back dispatcher.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class ComponentActivity extends Activity {
    public final androidx.activity.result.ActivityResultRegistry mActivityResultRegistry =
            new androidx.activity.result.ActivityResultRegistry(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this);

    public final ActivityResultLauncher registerForActivityResult(ActivityResultContract contract,
            ActivityResultCallback callback) {
        return mActivityResultRegistry.register(callback, contract);
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mActivityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    final void superOnBackPressed() {
        super.onBackPressed();
    }

    // Stand-in for ComponentActivity.ReportFullyDrawnExecutorImpl: its pending runnable.
    public static final class ReportFullyDrawnExecutorImpl {
        /**
         * Only holds the runnable; in androidx this class is an executor that runs it, while
         * nothing here ever runs it.
         */
        public Runnable mRunnable;
    }
}
