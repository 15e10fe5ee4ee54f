// Stand-in for androidx.recyclerview.widget.GridLayoutManager (spanCount cells per row).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        // No check here; the library throws for a span count below 1.
        this.spanCount = spanCount;
    }
}
