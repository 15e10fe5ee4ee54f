// Stand-in for androidx.preference.PreferenceManager: the preferences file (name, mode), one
// shared editor while noCommit is set, and the shown screen.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public final class PreferenceController {
    private final Context context;
    public String sharedPreferencesName;
    public int sharedPreferencesMode;
    public SharedPreferences sharedPreferences;
    public boolean noCommit;
    public SharedPreferences.Editor editor;
    public PreferenceScreen preferenceScreen;

    /**
     * Leaves the file name null, whereas the library's constructor sets it to the package's
     * default preferences name.
     */
    public PreferenceController(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(sharedPreferencesName, sharedPreferencesMode);
        }
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        if (!noCommit) {
            return getSharedPreferences().edit();
        }
        if (editor == null) {
            editor = getSharedPreferences().edit();
        }
        return editor;
    }
}
