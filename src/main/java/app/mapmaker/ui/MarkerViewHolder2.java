/*
 * Holds the views of one saved-map row: the preview thumbnail, the remove button and four text
 * fields. MarkerListAdapter looks all of them up once, when it creates the row.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import app.mapmaker.recycler.ItemHolder;

import com.google.android.material.textview.MaterialTextView;

public final class MarkerViewHolder2 extends ItemHolder {
    public ImageView thumbnail, removeButton;
    public MaterialTextView titleView, sizeView, countView, dateView;

    public MarkerViewHolder2(View itemView) {
        super(itemView);
    }
}
