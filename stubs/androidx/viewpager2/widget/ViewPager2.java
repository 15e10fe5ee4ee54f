// Stand-in for androidx.viewpager2.widget.ViewPager2: shows the current page's view only; pages are
// created and bound the first time they are shown.
package androidx.viewpager2.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.mapmaker.recycler.ItemAdapter;
import app.mapmaker.recycler.ItemHolder;

import java.util.ArrayList;

public final class ViewPager2 extends FrameLayout {
    private ItemAdapter adapter;
    private int current;
    private final ArrayList<ItemHolder> pages = new ArrayList<>();
    private final Runnable observer = this::show;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(observer);
        }
        pages.clear();
        current = 0;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(observer);
        }
        show();
    }

    // As the real pager's inner RecyclerView: the pages' views keep no state of their own; their
    // fragments save it.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Only this call changes the page here, because this stub takes no swipes, unlike the library.
     */
    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        current = Math.max(0, Math.min(item, count - 1));
        show();
    }

    private void show() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (pages.size() > count) {
            pages.remove(pages.size() - 1);
        }
        while (pages.size() < count) {
            pages.add(null);
        }
        if (count == 0) {
            return;
        }
        current = Math.min(current, count - 1);
        // A page that was already created is not bound again after a notify in this stub; the
        // library rebinds changed items.
        ItemHolder page = pages.get(current);
        if (page == null) {
            page = adapter.onCreateViewHolder(new RecyclerView(getContext()), 0);
            page.position = current;
            pages.set(current, page);
            adapter.onBindViewHolder(page, current);
        }
        addView(page.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
