/*
 * Holds the views of a marker row: the four level icons and the two text views. MapListAdapter
 * looks these up once when it creates the row and fills them on each bind.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

public final class MarkerViewHolder extends app.mapmaker.recycler.ItemHolder {
    public ImageView mIcon1;
    public MaterialTextView mSubtitle;
    public MaterialTextView mTitle;
    public ImageView mIcon2;
    public ImageView mIcon3;
    public ImageView mIcon4;

    public MarkerViewHolder(View view) {
        super(view);
    }
}
