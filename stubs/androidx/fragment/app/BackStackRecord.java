// Stand-in for androidx.fragment.app.BackStackRecord.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord {
    private final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        ops.add(new Object[]{opcmd, containerViewId, fragment, tag});
    }

    /**
     * Runs the ops at once; the library queues them for later.
     */
    public int commitInternal(boolean allowStateLoss) {
        for (Object[] op : ops) {
            manager.execute((Integer) op[0], (Integer) op[1], (Fragment) op[2], (String) op[3]);
        }
        ops.clear();
        return -1;
    }
}
