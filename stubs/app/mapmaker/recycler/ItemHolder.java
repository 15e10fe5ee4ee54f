// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder: mOwnerRecyclerView = owner RecyclerView,
// position = bound adapter position.
package app.mapmaker.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder {
    public final View itemView;
    public RecyclerView mOwnerRecyclerView;
    public int position = -1;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
