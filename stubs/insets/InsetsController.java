// Stand-in for androidx.core.view.WindowInsetsControllerCompat: impl.showKeyboard = show(ime()).
package insets;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

public final class InsetsController {
    public static final class Impl {
        private final WindowInsetsController controller;
        private final View view;

        Impl(WindowInsetsController controller, View view) {
            this.controller = controller;
            this.view = view;
        }

        public void showKeyboard() {
            if (controller != null) {
                controller.show(WindowInsets.Type.ime());
            } else {
                // Below API 30 this stub asks for the keyboard at once on the given view, whereas
                // WindowInsetsControllerCompat posts the request after checking window focus.
                view.requestFocus();
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
            }
        }
    }

    public final Impl impl;

    public InsetsController(Window window, View view) {
        impl = new Impl(Build.VERSION.SDK_INT >= 30 ? window.getInsetsController() : null, view);
    }

    InsetsController(WindowInsetsController controller, View view) {
        impl = new Impl(controller, view);
    }
}
