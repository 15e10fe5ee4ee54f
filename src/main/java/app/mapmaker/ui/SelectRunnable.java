/*
 * Marks a text view as selected when run, the same in every mode. Being selected is what lets a
 * TextView with marquee ellipsizing scroll its text, and as a Runnable this can be posted to run
 * later.
 */
package app.mapmaker.ui;

import com.pelrolix.mapmaker.MapEditActivity;
import com.google.android.material.textview.MaterialTextView;

public final class SelectRunnable implements Runnable {
    public final MaterialTextView mView;
    public final int mMode;

    public SelectRunnable(MaterialTextView view, int mode) {
        super();
        mMode = mode;
        mView = view;
    }

    @Override
    public final void run() {
        final MaterialTextView view = mView;
        switch (mMode) {
            case 0:
                final int code = MapEditActivity.DEFAULT_CODE;
                view.setSelected(true);
                break;
            default:
                view.setSelected(true);
                break;
        }
    }
}
