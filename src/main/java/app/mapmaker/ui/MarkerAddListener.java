/*
 * Places a marker on the map when the add button is tapped, then hides the marker panel. Two
 * script calls go out in order. First comes mapApp.showPreviewMarker with no arguments. Then comes
 * mapApp.addMarker with the current time in milliseconds as text, the marker name, the slider
 * height, the top and bottom flags kept as tags on the icon views, and a final true. The toolbar
 * is then turned back on and a one-time tip about removing markers may appear.
 */
package app.mapmaker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.slider.Slider;

/** Add marker in map. */
public final class MarkerAddListener implements View.OnClickListener {
  public final MapEditActivity activity;
  public final String markerName;
  public final Slider slider;
  public final ConstraintLayout panel;
  public final ImageView iconBottom;
  public final ImageView iconTop;

  public MarkerAddListener(
      MapEditActivity activity,
      Slider slider,
      String markerName,
      ImageView iconTop, ImageView iconBottom, ConstraintLayout panel) {
    this.activity = activity;
    this.slider = slider;
    this.markerName = markerName;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    activity.mapApi.begin("mapApp.showPreviewMarker");
    activity.mapApi.evaluate(null);

    // The float slider value is truncated, so 7.8 becomes height 7.
    int height = (int) slider.getValue();
    activity.mapApi.begin("mapApp.addMarker");
    activity.mapApi.appendString(String.valueOf(System.currentTimeMillis()));
    activity.mapApi.appendString(markerName);
    activity.mapApi.appendInt(height);
    // Each icon view's tag must hold a Boolean; a null tag throws NullPointerException when
    // unboxed.
    activity.mapApi.appendBoolean((Boolean) iconTop.getTag());
    activity.mapApi.appendBoolean((Boolean) iconBottom.getTag());
    activity.mapApi.appendBoolean(true);
    activity.mapApi.evaluate(null);

    panel.setVisibility(View.GONE);
    activity.setToolbarEnabled(true);
    util.DialogUtils.showTipOnce(
        activity,
        "remove_marker",
        activity.getString(2131760619),
        activity.getString(2131755840),
        null
    );
  }
}
