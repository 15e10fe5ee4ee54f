/*
 * Drives a RecyclerView over one shared list whose element type and row layout are fixed by mMode.
 * Mode 0 shows RegionItem rows with four depth-level icons, and mode 1 shows RegionItem rows with
 * a visibility checkbox. Mode 2 shows rows of nine colour swatches from a JsonArrayHolder, and any
 * other value shows WaterBody rows with edit, duplicate and visibility icons. onCreateViewHolder
 * inflates the layout and caches its child views in the holder; onBindViewHolder fills them and
 * attaches listeners that carry this adapter, the item and its bound position. Those listeners
 * reach back into mItems by that position, so the list is state shared between the adapter and its
 * listeners.
 */
package app.mapmaker.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.mapmaker.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public final class MapListAdapter extends app.mapmaker.recycler.ItemAdapter {
    /**
     * This is the caller's list itself, with no copy made. CheckChangeListener writes into it by
     * position, and sortItems reorders it in place.
     */
    public final List mItems;
    public final Object mOwner;
    public final int mMode;

    /**
     * mMode must match the element type held in regions, because each mode casts its elements when
     * binding. A mismatch fails with ClassCastException on the first bind.
     */
    public MapListAdapter(ArrayList regions, Object owner, int mode) {
        super();
        mMode = mode;
        mItems = regions;
        mOwner = owner;
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list, so the row count is always mItems.size().
        switch (mMode) {
            case 0:
                return mItems.size();
            case 1:
                return ((ArrayList) mItems).size();
            case 2:
                return ((ArrayList) mItems).size();
            default:
                return mItems.size();
        }
    }

    @Override
    public final void onBindViewHolder(app.mapmaker.recycler.ItemHolder viewHolder, int position) {
        switch (mMode) {
            case 0:
                // Marker rows put the name in the subtitle and the timestamp in the title. The
                // timestamp is divided by 1000 and shown with exactly two decimals, so 12340
                // becomes 12.34, shown as "12.34" in an English locale; larger values get the
                // locale's grouping separators.
                MarkerViewHolder markerViewHolder = (MarkerViewHolder) viewHolder;
                RegionItem regionItem = (RegionItem) mItems.get(position);
                markerViewHolder.mSubtitle.setText(regionItem.name);
                float rawTimestamp = regionItem.timestamp / 1000.0F;
                NumberFormat formatter1 = NumberFormat.getNumberInstance();
                formatter1.setMinimumFractionDigits(2);
                formatter1.setMaximumFractionDigits(2);
                String formatted1 = formatter1.format(rawTimestamp);
                markerViewHolder.mTitle.setText(formatted1);

                // Each icon gets its own RegionLevelClickListener, told apart by the last argument
                // 0 to 3, and a tap on the whole row uses 4. All five listeners share the same
                // item and bound position.
                markerViewHolder.mIcon1.setOnClickListener(new RegionLevelClickListener(this, regionItem, position, 0));
                markerViewHolder.mIcon2.setOnClickListener(new RegionLevelClickListener(this, regionItem, position, 1));
                markerViewHolder.mIcon3.setOnClickListener(new RegionLevelClickListener(this, regionItem, position, 2));
                markerViewHolder.mIcon4.setOnClickListener(new RegionLevelClickListener(this, regionItem, position, 3));
                markerViewHolder.itemView.setOnClickListener(new RegionLevelClickListener(this, regionItem, position, 4));
                break;
            case 1:
                // Region rows format the name and timestamp the same way as marker rows.
                RegionViewHolder regionViewHolder = (RegionViewHolder) viewHolder;
                RegionItem regionItem1 = (RegionItem) ((ArrayList) mItems).get(position);
                regionViewHolder.subtitleText.setText(regionItem1.name);
                float rawTimestamp1 = regionItem1.timestamp / (float) 1000;
                NumberFormat formatter = NumberFormat.getNumberInstance();
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
                String formatted = formatter.format(rawTimestamp1);
                regionViewHolder.titleText.setText(formatted);

                final CompoundButton checkBox = regionViewHolder.checkBox;
                // The old listener is removed before setChecked. Otherwise restoring the state on
                // a recycled view would fire the previous row's CheckChangeListener and write this
                // value into that row's position.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(regionItem1.visible);
                // The new listener is attached only after the state has been set, so only later
                // changes reach the list.
                checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, regionItem1, position));
                // A row tap goes to ClickHandler with code 9 and the region item; flag rows below
                // use code 10 with their JSON holder.
                regionViewHolder.itemView.setOnClickListener(new ClickHandler(this, 9, regionItem1));
                break;
            case 2:
                FlagViewHolder flagViewHolder = (FlagViewHolder) viewHolder;
                JsonArrayHolder jsonArrayHolder = (JsonArrayHolder) ((ArrayList) mItems).get(position);
                // Each of the nine swatches is tinted with the colour string at the same index of
                // the JSON array. A missing or null entry throws JSONException, which skips just
                // that swatch and leaves its earlier tint, possibly one from another row on a
                // recycled holder.
                for (int index = 0; index < 9; index++) {
                    try {
                        flagViewHolder.flagViews[index].setColorFilter(Color.parseColor(jsonArrayHolder.entries.getString(index)));
                    } catch (JSONException e) {
                        /* ignore */
                    }
                }
                flagViewHolder.itemView.setOnClickListener(new ClickHandler(this, 10, jsonArrayHolder));
                break;
            default:
                MapItemViewHolder mapItemViewHolder = (MapItemViewHolder) viewHolder;
                // The visibility icon shows the open-eye or crossed-eye drawable depending on the
                // visible flag. Four ItemActionClickListeners cover taps on the row (0), edit (1),
                // duplicate (2) and visibility (3).
                WaterBody waterBody = (WaterBody) mItems.get(position);
                mapItemViewHolder.titleText.setText(waterBody.name);
                int iconRes = waterBody.visible ? R.drawable.ic_twotone_visibility_24 : R.drawable.ic_twotone_visibility_off_24;
                mapItemViewHolder.thirdIcon.setImageResource(iconRes);
                mapItemViewHolder.itemView.setOnClickListener(new ItemActionClickListener(this, waterBody, position, 0));
                mapItemViewHolder.firstIcon.setOnClickListener(new ItemActionClickListener(this, waterBody, position, 1));
                mapItemViewHolder.secondIcon.setOnClickListener(new ItemActionClickListener(this, waterBody, position, 2));
                mapItemViewHolder.thirdIcon.setOnClickListener(new ItemActionClickListener(this, waterBody, position, 3));
                break;
        }
    }

    @Override
    public final app.mapmaker.recycler.ItemHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // viewType is ignored and the layout is chosen by mMode. An adapter therefore only ever
        // creates the one holder type that onBindViewHolder casts to for the same mode.
        switch (mMode) {
            case 0:
                // Child views are looked up once here and kept in the holder, so binding a
                // recycled row needs no further lookups.
                View markerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_marker, parent, false);
                MarkerViewHolder markerViewHolder = new MarkerViewHolder(markerView);
                markerViewHolder.mIcon1 = markerView.findViewById(R.id.depth_level_icon_1);
                markerViewHolder.mIcon2 = markerView.findViewById(R.id.depth_level_icon_2);
                markerViewHolder.mIcon3 = markerView.findViewById(R.id.depth_level_icon_3);
                markerViewHolder.mIcon4 = markerView.findViewById(R.id.depth_level_icon_4);
                markerViewHolder.mTitle = markerView.findViewById(R.id.title_text);
                markerViewHolder.mSubtitle = markerView.findViewById(R.id.subtitle_text);

                return markerViewHolder;
            case 1:
                View regionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_region, parent, false);
                RegionViewHolder regionViewHolder = new RegionViewHolder(regionView);
                regionViewHolder.checkBox = regionView.findViewById(R.id.visibility_check);
                regionViewHolder.titleText = regionView.findViewById(R.id.title_text);
                regionViewHolder.subtitleText = regionView.findViewById(R.id.subtitle_text);
                return regionViewHolder;
            case 2:
                View flagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_flag_colours, parent, false);
                FlagViewHolder flagViewHolder = new FlagViewHolder(flagView);
                // The nine flag views are stored in order, index 0 for flag1 up to index 8 for
                // flag9, matching the JSON array indexes read when binding.
                ImageView[] flagViews = new ImageView[9];
                flagViewHolder.flagViews = flagViews;
                flagViews[0] = flagView.findViewById(R.id.flag1);
                flagViews[1] = flagView.findViewById(R.id.flag2);
                flagViews[2] = flagView.findViewById(R.id.flag3);
                flagViews[3] = flagView.findViewById(R.id.flag4);
                flagViews[4] = flagView.findViewById(R.id.flag5);
                flagViews[5] = flagView.findViewById(R.id.flag6);
                flagViews[6] = flagView.findViewById(R.id.flag7);
                flagViews[7] = flagView.findViewById(R.id.flag8);
                flagViews[8] = flagView.findViewById(R.id.flag9);

                return flagViewHolder;
            default:
                View mapView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_map_object, parent, false);
                MapItemViewHolder viewHolder = new MapItemViewHolder(mapView);
                viewHolder.titleText = mapView.findViewById(2131231394);
                viewHolder.firstIcon = mapView.findViewById(R.id.edit_icon);
                viewHolder.secondIcon = mapView.findViewById(R.id.duplicate_icon);
                viewHolder.thirdIcon = mapView.findViewById(R.id.visibility_icon);

                return viewHolder;
        }
    }

    /**
     * Sorts mItems in place with an ItemComparator picked by mode; mode 2 and higher share the
     * same comparator argument. The method only reorders the list, so rows that are already bound
     * keep the positions their listeners captured until they are bound again.
     */
    public final void sortItems() {
        switch (mMode) {
            case 0:
                Collections.sort(mItems, new sorting.ItemComparator(4, this));
                break;
            case 1:
                Collections.sort((ArrayList) mItems, new sorting.ItemComparator(5, this));
                break;
            default:
                Collections.sort(mItems, new sorting.ItemComparator(6, this));
                break;
        }
    }
}
