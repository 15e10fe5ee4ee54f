package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import app.mapmaker.recycler.ItemHolder;

/**
 * Holds one sticker image per row. MarkerIconAdapter assigns it.
 */
public final class MarkerIconViewHolder extends ItemHolder {
    public ImageView image;

    public MarkerIconViewHolder(View itemView) {
        super(itemView);
    }
}
