/*
 * Copies a row checkbox's state into the adapter's list. It sets the item's visible flag and
 * stores the item back at the position that was captured when the row was bound.
 */
package app.mapmaker.ui;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MapListAdapter mAdapter;
    public final RegionItem mItem;
    public final int mPosition;

    public CheckChangeListener(MapListAdapter adapter, RegionItem item, int position) {
        super();
        mAdapter = adapter;
        mItem = item;
        mPosition = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        List list = mAdapter.mItems;
        RegionItem listItem = mItem;
        listItem.visible = isChecked;
        ((ArrayList) list).set(mPosition, listItem);
    }
}
