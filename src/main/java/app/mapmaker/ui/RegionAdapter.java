/*
 * Lists regions for a RecyclerView, with a name, a flag image and a value derived from area. The
 * caller must set regions, mapId, folder and context as public fields before any bind. Flags
 * resolve through MapFiles.getFlagUri and load with both Glide caches bypassed and a new
 * time-based signature, so each bind reads the file again.
 */
package app.mapmaker.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mapmaker.recycler.ItemAdapter;
import app.mapmaker.recycler.ItemHolder;
import app.mapmaker.storage.MapFiles;

import com.pelrolix.mapmaker.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.text.NumberFormat;
import java.util.List;

public final class RegionAdapter extends ItemAdapter {
    public List<CountryItem> regions;
    public MapEditCallbacks clickHandler;
    public String mapId, folder;
    public Context context;

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int position) {
        RegionViewHolder2 holder = (RegionViewHolder2) itemHolder;
        CountryItem item = regions.get(position);
        holder.nameText.setText(item.name);
        Uri uri = MapFiles.getFlagUri(mapId, item.id, folder, false);
        com.bumptech.glide.Glide.with(context).load(uri)
            .signature(new ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .into(holder.flagImage);
    
        // area is divided by 1000 as a float and shown with exactly two decimals in the default
        // locale; 1234567 becomes 1234.567 and shows as 1,234.57 in an English locale. A float
        // keeps about seven significant digits, so very large areas round before formatting.
        float value = ((float)item.area) / 1000;
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String text = format.format(value);
        holder.valueText.setText(text);
        // Action code 3 is passed with the whole CountryItem, not just its id.
        holder.itemView.setOnClickListener(new ClickHandler(this, 3, item));
    }

    @Override
    public ItemHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Each holder finds its flag, name and value views once, and binds reuse them.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_region_item, parent, false);
        RegionViewHolder2 vh = new RegionViewHolder2(v);

        vh.flagImage = (ImageView) v.findViewById(R.id.regionImage);
        vh.nameText = (TextView) v.findViewById(R.id.textName);
        vh.valueText = (TextView) v.findViewById(R.id.textValue);
        return vh;
    }
}
