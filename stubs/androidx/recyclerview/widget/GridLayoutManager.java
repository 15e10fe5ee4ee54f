// Stand-in for androidx.recyclerview.widget.GridLayoutManager (spanCount cells per row).
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }
}
