// Stand-in for androidx.savedstate.SavedStateRegistry (its SavedStateProvider interface).
package androidx.savedstate;

import android.os.Bundle;

public final class SavedStateRegistry {
    public interface SavedStateProvider {
        Bundle saveState();
    }
}
