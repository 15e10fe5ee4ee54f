// Stand-in for androidx.fragment.app.FragmentActivity: J = fragment controller, K_3 = lifecycle.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;

public class v_2 extends ComponentActivity {
    public static int O;
    public final FragmentController J = new FragmentController(new M_2(this));
    public final LifecycleRegistry K_3 = new LifecycleRegistry();

    // markState: no fragment changes state here, so one pass is enough.
    public static boolean p(M_2 manager) {
        return false;
    }
}
