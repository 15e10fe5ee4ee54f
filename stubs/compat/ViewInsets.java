// Stand-in for androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener.
package compat;

import android.view.View;

public final class ViewInsets {
    public static void setInsetsListener(View view, InsetsHandler handler) {
        view.setOnApplyWindowInsetsListener(handler);
    }
}
