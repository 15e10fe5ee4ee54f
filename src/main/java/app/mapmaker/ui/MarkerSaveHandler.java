/*
 * Refreshes the marker preview whenever the height slider moves. Every change reads the slider
 * value as an int and the top and bottom flags kept as Boolean tags on the icon views. It then
 * passes them with the marker name to showPreviewMarker.
 */
package app.mapmaker.ui;

import android.widget.ImageView;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.slider.Slider;

/** Updates the marker preview from the current marker settings. */
public final class MarkerSaveHandler implements Slider.OnChangeListener {
  public final MapEditActivity activity;
  public final String markerName;
  public final Slider slider;
  public final ImageView iconBottom;
  public final ImageView iconTop;

  public MarkerSaveHandler(
      MapEditActivity activity,
      String markerName,
      Slider slider,
      ImageView iconTop, ImageView iconBottom) {
    this.activity = activity;
    this.markerName = markerName;
    this.slider = slider;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
  }

  public void onSliderConfirm(Object o) {
    // The cast truncates toward zero, so a value of 12.9 previews height 12.
    int height = (int) slider.getValue();
    boolean top = (Boolean) iconTop.getTag();
    boolean bottom = (Boolean) iconBottom.getTag();
    activity.showPreviewMarker(markerName, height, top, bottom);
  }

  @Override
  public void onValueChange(Slider s, float value, boolean fromUser) {
    // Every change triggers a preview, whether it came from the user or from code, since fromUser
    // is not checked.
    onSliderConfirm(s);
  }
}
