/*
 * Holds one region row's flag image and two text views, which RegionAdapter looks up once when it
 * creates the row.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mapmaker.recycler.ItemHolder;

public final class RegionViewHolder2 extends ItemHolder {
    public ImageView flagImage;
    public TextView nameText, valueText;
    
    public RegionViewHolder2(View itemView) {
        super(itemView);
    }
}
