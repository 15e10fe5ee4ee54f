/*
 * Handles the popup menu of one saved map, named by sessionId. Delete asks a yes/no question whose
 * answer goes to a FileDeleteConfirmListener for this id. Open hands the id to ListActionCallback.
 * Any other item returns false, so the click is passed on.
 */
package app.mapmaker.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.pelrolix.mapmaker.MapListActivity;
import com.pelrolix.mapmaker.R;

/** Popup menu of one saved map: open it, or delete it after a yes/no question. */
public final class MapMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MapListActivity activity;
    public final String sessionId;

    public MapMenuListener(MapListActivity activity, String sessionId) {
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            util.DialogUtils.showChoice(activity, activity.getString(R.string.action_delete), null,
                    activity.getString(R.string.yes), activity.getString(R.string.no),
                    new FileDeleteConfirmListener(this, sessionId, 0));
            return true;
        }
        if (item.getItemId() == R.id.action_open) {
            // The null view and false match what a plain row click passes to showItemMenu, so the
            // menu's open goes down the same path as tapping the row.
            new ListActionCallback(activity, 0).showItemMenu(null, sessionId, false);
            return true;
        }
        return false;
    }
}
