// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: each page is a frame that holds
// the fragment createFragment gives for its position, added through the activity's FragmentManager.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.mapmaker.recycler.ItemAdapter;
import app.mapmaker.recycler.ItemHolder;

public abstract class FragmentStateAdapter extends ItemAdapter {
    private final FragmentActivity host;

    public FragmentStateAdapter(FragmentActivity activity) {
        this.host = activity;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public ItemHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ItemHolder(frame);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        // Each bind creates a fresh fragment here and adds it directly; the library keeps one
        // fragment per item id and reuses it when the item is bound again.
        host.mFragments.getSupportFragmentManager().add(createFragment(position), frame, "f" + position);
    }
}
