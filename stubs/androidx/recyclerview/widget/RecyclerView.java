// Stand-in for androidx.recyclerview.widget.RecyclerView: creates a holder per adapter position,
// binds it, shows the rows in a vertical list or a grid, rebinds on every notify and scrolls by
// drag; getAdapterPositionInRecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.mapmaker.recycler.ItemAdapter;
import app.mapmaker.recycler.ItemHolder;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public abstract static class LayoutManager {
    }

    private LayoutManager layoutManager;
    private ItemAdapter adapter;
    private final ArrayList<ItemHolder> holders = new ArrayList<>();
    private final Runnable observer = this::sync;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setAdapter(ItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(observer);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(observer);
            sync();
        }
    }

    public int getAdapterPositionInRecyclerView(ItemHolder holder) {
        return holder.mOwnerRecyclerView == this ? holder.position : -1;
    }

    private void sync() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            ItemHolder holder = holders.remove(holders.size() - 1);
            removeView(holder.itemView);
            holder.mOwnerRecyclerView = null;
            holder.position = -1;
        }
        while (holders.size() < count) {
            ItemHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            addView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            ItemHolder holder = holders.get(i);
            holder.mOwnerRecyclerView = this;
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
    }

    private int span() {
        // With no layout manager this stub still lays the rows out in one column; the library lays
        // out nothing without one.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
    }

    // Measures (measure) or places the rows and returns the content height.
    private int rows(int cellWidth, boolean measure) {
        int span = span();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i += span) {
            int rowHeight = 0;
            for (int j = i; j < Math.min(getChildCount(), i + span); j++) {
                View child = getChildAt(j);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (measure) {
                    child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                                    lp.leftMargin + lp.rightMargin, lp.width),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                    lp.topMargin + lp.bottomMargin, lp.height));
                } else {
                    int x = getPaddingLeft() + (j - i) * cellWidth + lp.leftMargin;
                    child.layout(x, y + lp.topMargin, x + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
                }
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            y += rowHeight;
        }
        return y + getPaddingBottom();
    }

    private int cellWidth(int width) {
        return (width - getPaddingLeft() - getPaddingRight()) / span();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        contentHeight = rows(cellWidth(width), true);
        setMeasuredDimension(width, resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows(cellWidth(r - l), false);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scrolling follows only the finger's movement in this stub, and no fling follows a
        // release, unlike the library.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, contentHeight - getHeight());
            // This stub moves the whole view with scrollTo, clamped to the content; the library
            // ignores absolute scrollTo and scrolls through its layout manager.
            scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - event.getY()))));
        }
        lastY = event.getY();
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
