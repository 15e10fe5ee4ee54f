package app.mapmaker.common;

import android.content.DialogInterface;

import com.pelrolix.mapmaker.MarkerListActivity;

/** Cancel button of the marker download dialog (kind 1): stops the download and closes the dialog. */
public final class InnerCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MarkerListActivity activity;

    public InnerCancelListener(int kind, MarkerListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelled = true;
        dialog.dismiss();
    }
}
