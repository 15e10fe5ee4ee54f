/*
 * Binds either saved map rows or flag asset images to a RecyclerView, chosen by the kind set at
 * construction. For kind 0 the items are MapItem objects; for any other kind they are file names.
 * Create and bind switch on the same kind, so bind always casts to the holder type that create
 * made. Every image load bypasses Glide's memory and disk caches. Map rows send taps to
 * MarkerItemClickListener with codes 0 and 1, and flags send taps to ClickHandler with code 4.
 */
package app.mapmaker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.mapmaker.recycler.ItemAdapter;
import app.mapmaker.recycler.ItemHolder;
import app.mapmaker.storage.MapFiles;

import com.pelrolix.mapmaker.MapApp;
import com.pelrolix.mapmaker.R;
import com.google.android.material.textview.MaterialTextView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One adapter for two list shapes. Kind 0 binds MapItem rows, and any other kind binds flag
 * asset names held as Strings.
 */
public final class MarkerListAdapter extends ItemAdapter {

    public final int kind;
    public final Object extra;
    public final List items;
    public final Context context;

    /**
     * The list is kept by reference, not copied, so later changes to it show once the adapter is
     * notified.
     */
    public MarkerListAdapter(Context context, ArrayList markerList, Object listener, int v) {
        kind = v;
        this.context = context;
        items = markerList;
        extra = listener;
    }

    @Override
    public int getItemCount() {
        // Both kinds count the same list.
        switch (kind) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // NONE together with skipMemoryCache means each preview or flag is read again from its
        // file on every bind.
        final DiskCacheStrategy op = DiskCacheStrategy.NONE;
        final Context c = context;
        final List l = items;
        switch (kind) {
            case 0:
                final MarkerViewHolder2 vh = (MarkerViewHolder2) holder;
                Object[] objArr = new Object[2];
                Object[] objArr2 = new Object[2];
                // ObjectKey is built from the current time, so each bind passes a different key
                // with the preview request.
                final MapItem item = (MapItem)l.get(position);
                // Loads preview.png from the map folder that MapFiles.getMapPath returns for the
                // item's id.
                com.bumptech.glide.Glide.with(c)
                    .load(util.FileUtils.getUri(MapFiles.getMapPath(item.id) + "/preview.png"))
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .diskCacheStrategy(op).skipMemoryCache(true).into(vh.thumbnail);
            
                final String title = item.title;
                final MaterialTextView textView = vh.titleView;
                textView.setText(title);
                // SelectRunnable with code 1 is posted to the title one second after binding.
                textView.postDelayed(new SelectRunnable(textView, 1), 1000);
                objArr2[0] = MapApp.getStringResource(R.string.text_icons);
                objArr2[1] = item.countries;
                // Joins the label and the count as "%s %d"; a label "Icons" and 12 give "Icons
                // 12". %d needs an integer value, so item.countries must be an int or long.
                final String countText = String.format("%s %d", objArr2);
                vh.countView.setText(countText);
                objArr[0] = MapApp.getStringResource(R.string.label_size);
                objArr[1] = item.regions;
                final String sizeText = String.format("%s %d", objArr);
                vh.sizeView.setText(sizeText);
                // item.modified is read as epoch milliseconds and shown in the device time zone;
                // for example, 0 is 1970-01-01 00:00:00 in UTC.
                final String text = MapApp.getStringResource(R.string.label_install_date) + " "
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(item.modified));
                vh.dateView.setText(text);
    
                // Codes 0 and 1 separate a tap on the row from a tap on the remove button; both
                // listeners hold the item, not its position.
                vh.itemView.setOnClickListener(new MarkerItemClickListener(this, item, 0));
                vh.removeButton.setOnClickListener(new MarkerItemClickListener(this, item, 1));
                return;
            default:
                final FlagViewHolder2 holder2 = (FlagViewHolder2)holder;
                final String flag = (String)l.get(position);
                // Flags load by name from the flag/ folder of the app's assets.
                com.bumptech.glide.Glide.with(c)
                    .load("file:///android_asset/flag/" + flag)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .diskCacheStrategy(op).skipMemoryCache(true).into(holder2.image);
                holder2.image.setOnClickListener(new ClickHandler(this, 4, flag));;
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(RecyclerView parent, int v) {
        switch (kind) {
            case 0:
                // Kind 0 inflates the map row layout and finds all six views once per holder.
                final View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_map_item, parent, false);
                final MarkerViewHolder2 vh = new MarkerViewHolder2(view1);
                vh.thumbnail = (ImageView) view1.findViewById(R.id.imageView);
                vh.titleView = (MaterialTextView) view1.findViewById(R.id.textTitle);
                vh.countView = (MaterialTextView) view1.findViewById(R.id.textCount);
                vh.sizeView = (MaterialTextView) view1.findViewById(R.id.textSize);
                vh.dateView = (MaterialTextView) view1.findViewById(R.id.textDate);
                vh.removeButton = (ImageView) view1.findViewById(R.id.removeImage);
                return vh;
            default:
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flag_item, parent, false);
                final FlagViewHolder2 holder = new FlagViewHolder2(view);
                holder.image = (ImageView) view.findViewById(R.id.flagImage);
                return holder;
        }
    }
}
