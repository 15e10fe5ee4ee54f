/*
 * One listener serves both switches and tells them apart by identity. Bit 1 of layerFlags follows
 * switchOne, bit 2 follows switchTwo, and each update keeps the other bit. A button that is
 * neither switch leaves layerFlags unchanged.
 */
package app.mapmaker.ui;

import android.widget.CompoundButton;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.materialswitch.MaterialSwitch;

/** Stores the state of two switches as two bits of the activity's layer flags. */
public final class PairedSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final MaterialSwitch switchOne;
  public final MaterialSwitch switchTwo;
  public final MapEditActivity activity;

  public PairedSwitchListener(
      MapEditActivity activity,
      MaterialSwitch switchOne,
      MaterialSwitch switchTwo) {
    this.activity = activity;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (compoundButton == switchOne) {
      // For example, with layerFlags 3, turning switchOne off gives 0 | (3 & 2) = 2.
      activity.layerFlags =
        ((isChecked) ? 1 : 0) |
        (activity.layerFlags & 2);
    } else if (compoundButton == switchTwo) {
      activity.layerFlags =
        ((isChecked) ? 2 : 0) |
        (activity.layerFlags & 1);
    }
  }
}
