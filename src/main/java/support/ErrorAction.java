package support;

import android.content.Context;

/**
 * Posted to the UI thread to report an error. Kind 6 shows the message text.
 */
public final class ErrorAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object message;

    public ErrorAction(Object target, int kind, Object message) {
        this.target = target;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        util.DialogUtils.showToast((Context) target, (String) message);
    }
}
