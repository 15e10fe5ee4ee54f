package app.mapmaker.common;

import androidx.preference.Preference;

/** Click on a preference row. */
public interface PreferenceClickCallback {
    void onPreferenceClicked(Preference preference);
}
