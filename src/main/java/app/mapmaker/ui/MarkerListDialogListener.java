/*
 * Reacts to the marker download prompt: choice 1 starts fetching the current category, and any
 * other choice does nothing. It sets the activity's base url and clears its cancelled flag. It
 * then shows a wait dialog that cannot be cancelled, with its negative button wired to
 * InnerCancelListener code 1. Last, it calls tryDownloadFrom with the selected category, starting
 * at 0.
 */
package app.mapmaker.ui;

import app.ads.ChoiceCallback;

import app.mapmaker.common.InnerCancelListener;
import dialogs.DialogBuilder;
import app.mapmaker.ui2.ActivityHost;
import app.mapmaker.ui2.AlertParams;

import com.pelrolix.mapmaker.MarkerListActivity;
import com.pelrolix.mapmaker.R;

public final class MarkerListDialogListener implements ChoiceCallback {
    public final ActivityHost host;
    
    public MarkerListDialogListener(ActivityHost host) {
        this.host = host;
    }
    
    @Override
    public void onChoice(int which) {
        ActivityHost a = host;
        if(which == 1) {
            MarkerListActivity host1 = (MarkerListActivity)a.activity;
            // A system property can override the base url; without it, the built-in default is
            // used.
            host1.baseUrl = System.getProperty("marker.base.url", "https://cdn.example/gh/assets/main/");
            host1.cancelled = false;
        
            final DialogBuilder dialog = new DialogBuilder(host1);
            dialog.params.cancelable = false;
            AlertParams params = dialog.params;
            params.message = params.context.getText(R.string.message_picker_wait);
            dialog.setNegativeButton(R.string.no, new InnerCancelListener(1, host1));
            MarkerListActivity host2 = (MarkerListActivity)host1;
            // The dialog is stored in the activity's progressDialog field before it is shown.
            util.DialogUtils.beforeShow(host2.progressDialog = dialog.create());
            host2.progressDialog.show();
            ((MarkerListActivity)host1).tryDownloadFrom(MarkerListActivity.categories[((MarkerListActivity)host1).categoryIndex], 0);
        }
    }
}
