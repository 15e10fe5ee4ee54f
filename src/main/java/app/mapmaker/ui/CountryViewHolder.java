/*
 * Holds one country row's flag image, name text and check box, and keeps the adapter that created
 * it. The constructor gives the check box a CheckChangeListener2 of type 0 with this holder. That
 * listener follows owner back to the fragment's selected array whenever the box changes.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import com.pelrolix.mapmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/** Country item in list. */
public final class CountryViewHolder extends app.mapmaker.recycler.ItemHolder {
  public final ImageView thumbnail;
  public final MaterialTextView nameText;
  public final MaterialCheckBox checkBox;
  public final CountryListAdapter owner;

  public CountryViewHolder(CountryListAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
    thumbnail = itemView.findViewById(R.id.thumbnail_image);
    nameText = itemView.findViewById(R.id.country_name);
    checkBox = itemView.findViewById(R.id.select_check);
    checkBox.setOnCheckedChangeListener(
        new CheckChangeListener2(0, this));
  }
}
