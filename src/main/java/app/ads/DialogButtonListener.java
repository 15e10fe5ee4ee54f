/*
 * Turns a dialog button click into a ChoiceCallback option chosen by the req value fixed at
 * construction.
 */
package app.ads;

import android.content.DialogInterface;

/**
 * Dialog button listener that reports option 1 when {@code req} is 0 and
 * option 0 otherwise.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int req;

    public final ChoiceCallback resp;

    public DialogButtonListener(ChoiceCallback resp, int req) {
        this.req = req;
        this.resp = resp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, req 0 reports option 1, while req 2 or -1 falls to the default and reports
        // 0; with a null callback the click does nothing.
        switch (req) {
            case 0:
                if (resp != null) {
                    resp.onChoice(1);
                }
                break;
            default:
                if (resp != null) {
                    resp.onChoice(0);
                }
                break;
        }
    }
}
