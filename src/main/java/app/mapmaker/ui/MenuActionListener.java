/*
 * Handles taps in the home menu sheet by codeType and calls menuSheet.d() after each action. Code
 * 0 runs onMenuOption, codes 1 and 2 open community pages in a browser, and code 3 calls
 * openMenuPage(true). Any other code shares a store link to the app.
 */
package app.mapmaker.ui;

import android.content.Intent;
import android.view.View;

import com.pelrolix.mapmaker.MapListActivity;

/** Click options for the home menu. */
public final class MenuActionListener implements View.OnClickListener {
  public final MapListActivity activity;
  public final int codeType;

  public MenuActionListener(MapListActivity activity, int codeType) {
    this.activity = activity;
    this.codeType = codeType;
  }

  @Override
  public void onClick(View v) {
    switch (codeType) {
      case 0: {
        activity.onMenuOption();
        activity.menuSheet.d();
        return;
      }
      case 1: {
        util.AppUtils.openUrl(activity, "https://social.example/groups/app-community");
        activity.menuSheet.d();
        return;
      }
      case 2: {
        util.AppUtils.openUrl(activity,
            "https://forum.example/r/app-community");
        activity.menuSheet.d();
        return;
      }
      case 3: {
        activity.openMenuPage(true);
        activity.menuSheet.d();
        return;
      }
      default: {
        // The share text is a localized message followed directly by the store link for this app's
        // package name, with no separator added between them.
        StringBuilder sb = new StringBuilder(activity.getString(2131760563));
        sb.append("https://play.google.com/store/apps/details?id=")
            .append(activity.getPackageName());
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        // createChooser shows the system share picker each time rather than going to a saved
        // default app.
        activity.startActivity(Intent.createChooser(
            sendIntent, activity.getString(2131760562)));
        activity.menuSheet.d();
      }
    }
  }
}
