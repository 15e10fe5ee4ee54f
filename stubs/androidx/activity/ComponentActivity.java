// Stand-in for androidx.activity.ComponentActivity: result registry (j = registerForActivityResult)
// and back dispatcher (i = getOnBackPressedDispatcher).
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class ComponentActivity extends Activity {
    public final androidx.activity.result.g_2 B_3 = new androidx.activity.result.g_2(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this);

    public final ActivityResultLauncher j(ActivityResultCallback callback, ActivityResultContract contract) {
        return B_3.register(callback, contract);
    }

    public final OnBackPressedDispatcher i() {
        return backDispatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!B_3.dispatchResult(requestCode, resultCode, data)) {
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
}
