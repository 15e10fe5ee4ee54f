// Stand-in for androidx.preference.PreferenceScreen (the root of the inflated tree).
package androidx.preference;

import android.content.Context;

public final class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context) {
        super(context);
    }
}
