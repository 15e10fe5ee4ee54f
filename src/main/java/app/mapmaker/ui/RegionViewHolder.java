/*
 * Recycler view holder for a region row, holding a checkbox plus title and subtitle text fields
 * that the constructor leaves unset.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.textview.MaterialTextView;

import app.mapmaker.recycler.ItemHolder;

public final class RegionViewHolder
extends ItemHolder {
    public CheckBox checkBox;
    public MaterialTextView subtitleText;
    public MaterialTextView titleText;

    public RegionViewHolder(View view) {
        super(view);
    }
}
