/*
 * Holds one flag row's view, with the image that MarkerListAdapter finds on create and fills on
 * bind.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import app.mapmaker.recycler.ItemHolder;

public final class FlagViewHolder2 extends ItemHolder {
    public ImageView image;

    public FlagViewHolder2(View view) {
        super(view);
    }
}
