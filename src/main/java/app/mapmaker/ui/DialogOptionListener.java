/*
 * Handles a dialog button on the map list screen, with the action fixed by type. Type 0 stores
 * tou_accepted as true in preferences and then calls proceed(0), so the flag is queued before the
 * next step. Any other type finishes the activity.
 */
package app.mapmaker.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.pelrolix.mapmaker.MapListActivity;

/** Listener for dialog options. */
public final class DialogOptionListener implements DialogInterface.OnClickListener {
  public final MapListActivity activity;
  public final int type;

  public DialogOptionListener(MapListActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    switch (type) {
      case 0: {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("tou_accepted", true);
        editor.apply();
        activity.proceed(0);
        return;
      }
      default: {
        activity.finish();
      }
    }
  }
}
