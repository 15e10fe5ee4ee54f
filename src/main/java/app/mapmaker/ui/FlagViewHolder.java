/*
 * Recycler view holder that carries an array of image views for flags; the constructor leaves the
 * array unset.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import app.mapmaker.recycler.ItemHolder;

public final class FlagViewHolder
extends ItemHolder {
    public ImageView[] flagViews;

    public FlagViewHolder(View view) {
        super(view);
    }
}
