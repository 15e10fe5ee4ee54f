/*
 * Runnable with two jobs chosen by mode. Mode 0 enables or disables two views of the region-split
 * activity according to the flag. Any other mode treats the target as a View and brings up the
 * soft keyboard for it. When the flag is set it first looks for an insets controller and uses it
 * if one is found; otherwise it asks the InputMethodManager directly.
 */
package app.mapmaker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.pelrolix.mapmaker.RegionSplitActivity;

import androidx.core.content.ContextCompat;
import insets.InsetsController;
import insets.InsetsSupport;
import insets.ViewSupport;

import java.util.WeakHashMap;

public final class KeyboardToggleRunnable
implements Runnable {
    public final boolean enabled;
    public final int mode;
    public final KeyEvent.Callback target;

    public KeyboardToggleRunnable(KeyEvent.Callback callback, boolean bl, int n) {
        this.mode = n;
        this.target = callback;
        this.enabled = bl;
    }

    @Override
    public final void run() {
        boolean bl = this.enabled;
        switch (this.mode) {
            case 0: {
                RegionSplitActivity regionSplitActivity = (RegionSplitActivity) this.target;
                int n = RegionSplitActivity.initialValue;
                regionSplitActivity.findViewById(2131231103).setEnabled(bl);
                regionSplitActivity.findViewById(2131231100).setEnabled(bl);
                return;
            }
            default: {
                View view = (View) this.target;
                if (bl) {
                    WeakHashMap weakHashMap = ViewSupport.views;
                    InsetsController insetsController;
                    // Below API level 30 a controller is built from the hosting activity's window;
                    // from 30 on, InsetsSupport supplies the controller for the view.
                    if (Build.VERSION.SDK_INT < 30) {
                        // walk the context wrappers up to the hosting activity's window
                        Context context = view.getContext();
                        while (true) {
                            if (context instanceof ContextWrapper) {
                                // Activity is itself a ContextWrapper, so it must be tested before
                                // unwrapping. A context that is not a wrapper, or an activity with
                                // no window, ends the search with no controller.
                                if (!(context instanceof Activity)) {
                                    context = ((ContextWrapper) context).getBaseContext();
                                    continue;
                                }
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    insetsController = new InsetsController(window, view);
                                    break;
                                }
                            }
                            insetsController = null;
                            break;
                        }
                    } else {
                        insetsController = InsetsSupport.getController(view);
                    }
                    if (insetsController != null) {
                        insetsController.impl.showKeyboard();
                        return;
                    }
                }
                // This line is reached when the flag is false or no controller was found, so the
                // keyboard is still requested in both cases. Flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
        }
    }
}
