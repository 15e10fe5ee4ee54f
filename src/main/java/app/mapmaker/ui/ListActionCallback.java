/*
 * Handles choices made on the map list screen. With codeType 0 it only calls afterChoice(). Any
 * other codeType turns the choice into a map edition and opens the continent and country selection
 * screen. showItemMenu opens a saved map by session id, either straight in the editor or, when
 * advanced, through a popup menu handled by MapMenuListener.
 */
package app.mapmaker.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import app.actions.DeferredAction;
import app.ads.ChoiceCallback;

import com.pelrolix.mapmaker.ContinentCountrySelectActivity;
import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.MapListActivity;
import com.pelrolix.mapmaker.R;

/** Callback when item is selected from list in home activity. */
public final class ListActionCallback implements ChoiceCallback {
  public final MapListActivity activity;
  public final int codeType;

  public ListActionCallback(MapListActivity activity, int codeType) {
    this.activity = activity;
    this.codeType = codeType;
  }

  @Override
  public void onChoice(int choice) {
    switch (codeType) {
      case 0: {
        activity.afterChoice();
        return;
      }
      default: {
        // Choice 3 selects edition "1914", 2 selects "1945" and 1 the empty edition. Any other
        // value keeps the empty edition and sets provinces, so choice 0 sends "" with provinces
        // true.
        boolean provinces = false;
        String edition = "";
        if (choice == 3) {
          edition = "1914";
        } else if (choice == 2) {
          edition = "1945";
        } else if (choice == 1) {
          edition = "";
        } else {
          provinces = true;
        }
        Intent intent = new Intent(activity, ContinentCountrySelectActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("provinces", provinces);
        // Only the 1914 and 1945 editions can trigger the one-time history tip. When showTipOnce
        // returns true, the intent goes to a DeferredAction instead and the screen is not started
        // here.
        if (edition.startsWith("19") && util.DialogUtils.showTipOnce(
            activity,
            "history_map",
            activity.localizedContext.getString(R.string.tip_history_map),
            activity.localizedContext.getString(R.string.btn_show_help),
            new DeferredAction(activity, 2, intent))) {
          return;
        }
        activity.startActivity(intent);
      }
    }
  }

  public void showItemMenu(View view, String sessionId, boolean advanced) {
    if (advanced) {
      PopupMenu popupMenu = new PopupMenu(activity, view);
      popupMenu.getMenuInflater().inflate(2131558402, popupMenu.getMenu());
      popupMenu.setOnMenuItemClickListener(new MapMenuListener(activity, sessionId));
      popupMenu.show();
    } else {
      Intent intent = new Intent(activity, MapEditActivity.class);
      intent.putExtra("sessionId", sessionId);
      intent.putExtra("isNew", false);
      activity.startActivity(intent);
    }
  }
}
