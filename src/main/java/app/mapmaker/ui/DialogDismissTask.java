/*
 * Runnable that hides the shared progress dialog through DialogUtils. Both branches call
 * hideProgress, so every kind gives the same result.
 */
package app.mapmaker.ui;

public final class DialogDismissTask implements Runnable {
    public final int kind;

    public DialogDismissTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                util.DialogUtils.hideProgress();
                break;
            default:
                util.DialogUtils.hideProgress();
                break;
        }
    }
}
