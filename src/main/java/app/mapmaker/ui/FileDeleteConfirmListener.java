/*
 * Acts on the answer to a delete prompt for one map JSON file. Only choice 1 deletes, and other
 * choices do nothing. The type picks between a delete that reports I/O failure and one that does
 * not.
 */
package app.mapmaker.ui;

import com.pelrolix.mapmaker.MapListActivity;
import com.pelrolix.mapmaker.R;

import java.io.IOException;

import app.ads.ChoiceCallback;
import app.mapmaker.storage.MapFiles;

/** Choice callback when deleting files. */
public final class FileDeleteConfirmListener implements ChoiceCallback {
  public final MapMenuListener parent;
  public final String jsonFile;
  public final int type;
  public FileDeleteConfirmListener(MapMenuListener parent, String jsonFile, int type) {
    this.type = type;
    this.parent = parent;
    this.jsonFile = jsonFile;
  }

  @Override
  public void onChoice(int choice) {
    switch(type) {
      case 0: {
        MapListActivity activity = parent.activity;
        if (choice == 1) {
          try {
            // If MapFiles.delete throws IOException, control jumps to the catch, so an I/O error
            // toast is shown and reloadMaps() is skipped.
            MapFiles.delete(jsonFile);
            activity.reloadMaps();
          } catch (IOException e) {
            util.DialogUtils.showToast(activity, R.string.error_io);
          }
        }
        return;
      }
      default:
        if (choice == 1) {
          // This type deletes with deleteQuietly, which throws no checked exception here, and then
          // reloads the map list.
          MapFiles.deleteQuietly(jsonFile);
          parent.activity.reloadMaps();
        }
        return;
    }
  }
}
