// Stand-in for androidx.fragment.app.BackStackRecord: e = doAddOp, d = commitInternal.
package androidx.fragment.app;

import java.util.ArrayList;

public final class a_2 {
    private final M_2 manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public a_2(M_2 manager) {
        this.manager = manager;
    }

    public void e(int containerViewId, Fragment fragment, String tag, int opcmd) {
        ops.add(new Object[]{opcmd, containerViewId, fragment, tag});
    }

    public int d(boolean allowStateLoss) {
        for (Object[] op : ops) {
            manager.execute((Integer) op[0], (Integer) op[1], (Fragment) op[2], (String) op[3]);
        }
        ops.clear();
        return -1;
    }
}
