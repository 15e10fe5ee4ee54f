// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (rows stacked vertically).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation) {
    }
}
