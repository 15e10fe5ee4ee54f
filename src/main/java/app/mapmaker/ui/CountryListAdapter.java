/*
 * Binds the owning fragment's countries to RecyclerView rows. The row at position p shows a flag
 * image for countries[p] loaded with Glide, a name string looked up by name, and a check box set
 * from selected[p]. The row count is the length of countries.
 */
package app.mapmaker.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mapmaker.storage.MapFiles;

import com.bumptech.glide.Glide;

/** Adapter for recycler view in country fragment. */
public final class CountryListAdapter extends app.mapmaker.recycler.ItemAdapter {
  public final CountrySelectFragment owner;

  public CountryListAdapter(CountrySelectFragment owner) {
    this.owner = owner;
  }

  @Override
  public app.mapmaker.recycler.ItemHolder onCreateViewHolder(RecyclerView parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(2131427364, parent, false);
    return new CountryViewHolder(this, view);
  }

  @Override
  public void onBindViewHolder(app.mapmaker.recycler.ItemHolder holder_, int position) {
    CountryViewHolder holder = (CountryViewHolder) holder_;
    // countries and selected are read with the same position, so selected must be at least as long
    // as countries.
    String country = owner.selection.countries[position];
    Uri src = MapFiles.getFlagUri(null, country, owner.edition, false);
    Glide.with(owner.context).load(src).into(holder.thumbnail);
    // The looked-up name is the country joined with the edition: country "peru" with edition
    // "1945" gives "peru1945", and with the empty edition just "peru".
    String text = util.AppUtils.getStringByName(owner.context, country + owner.edition);
    holder.nameText.setText(text);
    // Setting the box here fires the holder's CheckChangeListener2 only when the state actually
    // changes.
    boolean checked = owner.selection.selected[position];
    holder.checkBox.setChecked(checked);
  }

  @Override
  public int getItemCount() {
    return owner.selection.countries.length;
  }
}
