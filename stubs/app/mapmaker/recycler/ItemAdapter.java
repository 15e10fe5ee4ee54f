// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter (the one adapter base of the app).
package app.mapmaker.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAdapter {
    // Views showing this adapter (RecyclerView, ViewPager2); each re-syncs when run.
    public final ArrayList<Runnable> observers = new ArrayList<>();

    public abstract int getItemCount();

    public abstract ItemHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void onBindViewHolder(ItemHolder holder, int position);

    public final void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public final void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }

    public final void notifyItemRemoved(int position) {
        notifyDataSetChanged();
    }
}
