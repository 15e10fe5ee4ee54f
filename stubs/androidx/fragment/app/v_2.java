// Stand-in for androidx.fragment.app.FragmentActivity: J = fragment controller, K_3 = lifecycle.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;

public class v_2 extends ComponentActivity {
    public static int O;
    public final FragmentController J = new FragmentController(new M_2(this));
    public final LifecycleRegistry K_3 = new LifecycleRegistry();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        J.F().saved = savedInstanceState == null ? null : savedInstanceState.getBundle("android:support:fragments");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("android:support:fragments", J.F().U());
    }

    // markState: no fragment changes state here, so one pass is enough.
    public static boolean p(M_2 manager) {
        return false;
    }
}
