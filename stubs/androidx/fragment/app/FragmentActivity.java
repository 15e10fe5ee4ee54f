// Stand-in for androidx.fragment.app.FragmentActivity: mFragments, mFragmentLifecycleRegistry, markState.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;

public class FragmentActivity extends ComponentActivity {
    public final FragmentController mFragments = new FragmentController(new FragmentManager(this));
    public final LifecycleRegistry mFragmentLifecycleRegistry = new LifecycleRegistry();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFragments.getSupportFragmentManager().saved = savedInstanceState == null ? null : savedInstanceState.getBundle("android:support:fragments");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("android:support:fragments", mFragments.getSupportFragmentManager().saveAllState());
    }

    // markState: no fragment changes state here, so one pass is enough.
    public static boolean markState(FragmentManager manager) {
        // androidx's markState sets started fragments to a given state and reports whether any
        // changed; this always gives false.
        return false;
    }
}
