/*
 * Listens to dialog buttons and dismisses the dialog it is attached to. It does this whatever mode
 * it holds and whichever button is pressed, so any button it is set on just closes the dialog.
 */
package app.mapmaker.ui;

import android.content.DialogInterface;

import com.pelrolix.mapmaker.MapEditActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mMode;

    public DismissClickListener(int mode) {
        super();
        mMode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int param) {
        switch (mMode) {
            case 0: {
                final int code = MapEditActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            }
            default: {
                final int code = MapEditActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            }
        }
    }
}
