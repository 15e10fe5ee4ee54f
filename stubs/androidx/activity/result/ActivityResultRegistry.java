// Stand-in for androidx.activity.result.ActivityResultRegistry (the ComponentActivity one).
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityResultRegistry {
    public final HashMap<String, Integer> mKeyToRc = new HashMap<>();
    public final ArrayList<String> mLaunchedKeys = new ArrayList<>();
    public final Bundle mPendingResults = new Bundle();
    private final HashMap<Integer, String> keys = new HashMap<>();
    private final HashMap<String, ActivityResultCallback> callbacks = new HashMap<>();
    private final HashMap<String, ActivityResultContract> contracts = new HashMap<>();
    private final ComponentActivity activity;

    public ActivityResultRegistry(ComponentActivity activity) {
        this.activity = activity;
    }

    public ActivityResultLauncher register(ActivityResultCallback callback, ActivityResultContract contract) {
        String key = "activity_rq#" + mKeyToRc.size();
        // Sequential codes from 0x10000; the library picks random unused ones.
        int requestCode = 0x10000 + mKeyToRc.size();
        mKeyToRc.put(key, requestCode);
        keys.put(requestCode, key);
        callbacks.put(key, callback);
        contracts.put(key, contract);
        return new ActivityResultLauncher(this, key);
    }

    void launch(String key, Object input) {
        mLaunchedKeys.add(key);
        activity.startActivityForResult(contracts.get(key).createIntent(activity, input), mKeyToRc.get(key));
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keys.get(requestCode);
        if (key == null) {
            return false;
        }
        mLaunchedKeys.remove(key);
        // Calls the callback at once, where the library keeps the result in mPendingResults until
        // a callback is active.
        callbacks.get(key).onActivityResult(contracts.get(key).parseResult(resultCode, data));
        return true;
    }
}
