/*
 * Routes taps on the boundary fix screen by code: code 0 sends an undo call to the map script with
 * no result handler, code 1 asks the script for the edited GeoJSON and passes the reply to an
 * EvalResultCallback of type 0 for this activity, and any other code opens a tutorial video.
 */
package app.mapmaker.ui;

import android.view.View;

import com.pelrolix.mapmaker.CountryBoundaryFixActivity;

/** On click for boundary fix activity. */
public final class BoundaryFixClickListener implements View.OnClickListener {
  public final CountryBoundaryFixActivity activity;
  public final int code;

  public BoundaryFixClickListener(CountryBoundaryFixActivity activity, int code) {
    this.activity = activity;
    this.code = code;
  }

  @Override
  public void onClick(View v) {
    switch (code) {
      case 0: {
        activity.mapApi.begin("undo");
        activity.mapApi.evaluate(null);
        return;
      }
      case 1: {
        activity.mapApi.begin("getEditedGeoJSON");
        activity.mapApi.evaluate(new EvalResultCallback(0, activity));
        return;
      }
      default: {
        util.AppUtils.openUrl(activity, "https://video.example/boundary-fix-tutorial");
      }
    }
  }
}
