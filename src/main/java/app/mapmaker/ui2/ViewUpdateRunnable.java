package app.mapmaker.ui2;

import android.view.View;

import app.mapmaker.recycler.ItemAdapter;
import app.mapmaker.ui.MapListAdapter;

import com.pelrolix.mapmaker.R;

/**
 * Posted once a dialog's list has been filled: hides the dialog's loading panel and refreshes the
 * list. Kind 7 is the country list; kind 8 is the waters list, which is sorted first.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final View view;
    public final int kind;
    public final ItemAdapter adapter;

    public ViewUpdateRunnable(View view, int kind, ItemAdapter adapter) {
        this.view = view;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        view.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
        if (kind == 8) {
            ((MapListAdapter) adapter).sortItems();
        }
        adapter.notifyDataSetChanged();
    }
}
