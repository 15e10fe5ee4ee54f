/*
 * Reacts to checked-state changes for three kinds of widget, with type fixed at construction and
 * arg cast to match it. Type 0 takes arg as a CountryViewHolder and stores the new state in its
 * fragment's selected array at the row's current position. Type 1 takes arg as the map list
 * activity and saves the state as the menu_compact preference. Any other type forwards the event
 * to the listener held by a Chip.
 */
package app.mapmaker.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.mapmaker.MapListActivity;
import com.google.android.material.chip.Chip;

/** Handler for CheckBox changes. */
public final class CheckChangeListener2 implements CompoundButton.OnCheckedChangeListener {
  public final int type;
  public final Object arg;
  public CheckChangeListener2(int type, Object arg) {
    this.type = type;
    this.arg = arg;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    switch(type) {
      case 0: { CountryViewHolder holder = (CountryViewHolder) arg;
          RecyclerView recyclerView = holder.mOwnerRecyclerView;
          // The position is looked up when the box changes, so one listener stays valid while the
          // holder is rebound. A holder with no position writes nothing.
          int position = recyclerView == null ? -1 : recyclerView.getAdapterPositionInRecyclerView(holder);
          if (position != -1) holder.owner.owner.selection.selected[position] = isChecked;
          return;
      }
      case 1: {
          MapListActivity activity = (MapListActivity) arg;
          SharedPreferences.Editor editor = activity.prefs.edit();
          editor.putBoolean("menu_compact", isChecked);
          // apply() queues the preference write without blocking the UI thread, so the value is in
          // memory at once but reaches disk later.
          editor.apply();
          return;
      }
      default: {CompoundButton.OnCheckedChangeListener listener = ((Chip) arg).onCheckedChangeListener;
        // A Chip with no listener set drops the change.
        if (listener != null) {
          listener.onCheckedChanged(compoundButton, isChecked);
        }
        return;
      }
    }
  }
}
