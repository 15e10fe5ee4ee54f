// Stand-in for androidx.core.view.ViewCompat.getWindowInsetsController (API 30+).
package insets;

import android.view.View;
import android.view.WindowInsetsController;

public final class InsetsSupport {
    public static InsetsController getController(View view) {
        // Unlike the library, this has no fallback before API 30.
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new InsetsController(controller, view);
    }
}
