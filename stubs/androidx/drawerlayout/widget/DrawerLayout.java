// Stand-in for androidx.drawerlayout.widget.DrawerLayout: includeChildForAccessibility.
package androidx.drawerlayout.widget;

import android.view.View;

/**
 * Not a ViewGroup here, unlike androidx's DrawerLayout.
 */
public final class DrawerLayout {
    public static boolean includeChildForAccessibility(View child) {
        int importance = child.getImportantForAccessibility();
        return importance != View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                && importance != View.IMPORTANT_FOR_ACCESSIBILITY_NO;
    }
}
