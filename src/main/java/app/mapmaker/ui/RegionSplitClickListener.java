/*
 * Click handler for the region-split screen's buttons. Action 1 asks the page to undo the last
 * split, and action 0 opens a fixed external URL. Any other action shows a progress dialog and
 * requests the split result from the page.
 */
package app.mapmaker.ui;

import android.view.View;

import com.pelrolix.mapmaker.R;
import com.pelrolix.mapmaker.RegionSplitActivity;

public final class RegionSplitClickListener
implements View.OnClickListener {
    public final RegionSplitActivity activity;
    public final int action;

    public RegionSplitClickListener(RegionSplitActivity regionSplitActivity, int n) {
        this.action = n;
        this.activity = regionSplitActivity;
    }

    @Override
    public final void onClick(View object) {
        switch (this.action) {
            default: {
                int n = RegionSplitActivity.initialValue;
                // The progress dialog is shown before getResult is sent, so it covers the wait for
                // the page's reply.
                util.DialogUtils.showProgress(this.activity, this.activity.getString(R.string.progress_split), true);
                JsCommandBuilder jsCommandBuilder = this.activity.bridge;
                jsCommandBuilder.begin("getResult");
                // The reply is handled by EvalResultCallback in mode 2.
                jsCommandBuilder.evaluate(new EvalResultCallback(2, this.activity));
                return;
            }
            case 1: {
                JsCommandBuilder jsCommandBuilder = this.activity.bridge;
                jsCommandBuilder.begin("undoLastSplit");
                // No callback is given, so nothing on the Java side waits for the undo.
                jsCommandBuilder.evaluate(null);
                return;
            }
            case 0: {
                int n = RegionSplitActivity.initialValue;
                util.AppUtils.openUrl(this.activity, "https://www.youtube.com/watch?v=SBY6g-uOV58");
                return;
            }
        }
    }
}
