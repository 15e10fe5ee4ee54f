/*
 * Recycler view holder for a map row, with three image views and a title text field that the
 * constructor leaves unset.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

import app.mapmaker.recycler.ItemHolder;

public final class MapItemViewHolder
extends ItemHolder {
    public ImageView firstIcon;
    public ImageView secondIcon;
    public ImageView thirdIcon;
    public MaterialTextView titleText;

    public MapItemViewHolder(View view) {
        super(view);
    }
}
