/*
 * Runnable that applies a UI update carried in its fields. Kind 0 sets the undo and redo buttons
 * of a MapEditActivity. Any other kind writes a percentage into the shared progress dialog and
 * closes it after the last country step. The fields current and total mean different things for
 * each kind.
 */
package app.mapmaker.ui;

import android.app.Dialog;
import android.widget.TextView;

import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.R;
import com.google.android.material.button.MaterialButton;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int current;
    public final int total;

    public UiUpdateTask(Object target, int current, int total, int kind) {
        this.kind = kind;
        this.target = target;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Update undo/redo button states
                MapEditActivity editActivity = (MapEditActivity) target;
                MaterialButton undoButton = editActivity.findViewById(R.id.buttonUndo);
                MaterialButton redoButton  = editActivity.findViewById(R.id.buttonRedo);
                // Here current acts as the undo count and total as the redo count, and each
                // enables its button when it is above zero.
                boolean canUndo = current > 0;
                undoButton.setEnabled(canUndo);
                boolean canRedo = total > 0;
                redoButton.setEnabled(canRedo);
                break;
            }
            default: {
                // Update progress text and close the progress dialog after the last country
                String operation = (String) target;
                Object[] args = new Object[2];
                args[0] = operation;
                // The percentage is current over total scaled to 100 and truncated: 3 of 4 gives
                // 75, shown as the operation name followed by 75%. A zero total gives a float
                // infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                args[1] = Integer.valueOf((int)((float)current / (float)total * 100.0f));
                String s = String.format("%s %d%%", args);
                Dialog dialog = util.DialogUtils.progressDialog;
                // The text is set only while the dialog exists and is showing.
                if (dialog != null && dialog.isShowing()) {
                    TextView tv = (TextView) util.DialogUtils.progressDialog.findViewById(R.id.textInfo);
                    tv.setText(s);
                }
                boolean isCountry = "country".equals(operation);
                if (isCountry) {
                    // Steps count from zero, so with total 4 the dialog closes at current 3, right
                    // after it shows 75%. Other operation names never close it here.
                    boolean isLast = current == total - 1;
                    if (isLast) {
                        util.DialogUtils.hideProgress();
                    }
                }
                break;
            }
        }
    }
}
