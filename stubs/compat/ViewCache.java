// Stand-in for androidx.core.view.ViewCompat's static view map (read only as a class-init artefact).
package compat;

import java.util.WeakHashMap;

public final class ViewCache {
    public static final WeakHashMap views = new WeakHashMap();
}
