// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (rows stacked vertically).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Orientation and reverseLayout are ignored in this stub; the library honours both.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
