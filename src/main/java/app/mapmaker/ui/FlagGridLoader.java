package app.mapmaker.ui;

import com.pelrolix.mapmaker.R;

import android.view.View;

import app.mapmaker.recycler.ItemAdapter;
import app.mapmaker.storage.MapFiles;

import java.util.ArrayList;

/**
 * Design-grid loader (kind 1): fills the list with the standard bundled flags, refreshes the grid
 * and hides the loading view.
 */
public final class FlagGridLoader implements Runnable {
    public final ArrayList list;
    public final ItemAdapter adapter;
    public final View view;
    public final int kind;

    public FlagGridLoader(ArrayList list, ItemAdapter adapter, View view, int kind) {
        this.list = list;
        this.adapter = adapter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        list.addAll(MapFiles.listFlags(false));
        adapter.notifyDataSetChanged();
        view.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
    }
}
