// Stand-in for androidx.core.view.ViewCompat's static view map (read only as a class-init artefact).
package insets;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap views = new WeakHashMap();
}
