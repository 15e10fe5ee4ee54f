package app.mapmaker.ui;

import android.view.View;

/** Click on a saved-map row (kind 0, opens the map) or on its menu button (kind 1, popup menu). */
public final class MarkerItemClickListener implements View.OnClickListener {
    public final MarkerListAdapter adapter;
    public final MapItem item;
    public final int kind;

    public MarkerItemClickListener(MarkerListAdapter adapter, MapItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((ListActionCallback) adapter.extra).showItemMenu(v, item.id, kind == 1);
    }
}
