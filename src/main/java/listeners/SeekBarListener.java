/*
 * Rewrites a seek-bar preference's summary from its new value through
 * MapSettingsHolder.formatPreferenceSummary. It returns true, so the new value is always stored.
 */
package listeners;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import app.mapmaker.ui2.MapSettingsHolder;

/** Kind 8: keeps a seek-bar preference's summary in step with its new value. */
public final class SeekBarListener implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public SeekBarListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The casts assume a SeekBarPreference with Integer values. Any other preference throws
        // ClassCastException.
        preference.setSummary(MapSettingsHolder.formatPreferenceSummary((SeekBarPreference) preference, (Integer) newValue));
        return true;
    }
}
