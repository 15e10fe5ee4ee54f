/*
 * Resets the settings screen's preferences after confirmation. A preference click shows a yes/no
 * dialog whose callback is a new PreferenceResetHandler for the same fragment and preferences.
 * Choice 1 then clears every key in those SharedPreferences, sets RESULT_OK and finishes the
 * activity. Any other choice leaves the preferences as they are.
 */
package app.mapmaker.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import app.ads.ChoiceCallback;
import app.mapmaker.common.PreferenceClickCallback;

import com.pelrolix.mapmaker.MapSettingsActivity;
import com.pelrolix.mapmaker.R;

public final class PreferenceResetHandler implements ChoiceCallback, PreferenceClickCallback {
        public final MapSettingsActivity.SettingsFragment owner;
        public final SharedPreferences prefs;
        
        public PreferenceResetHandler(MapSettingsActivity.SettingsFragment owner, SharedPreferences prefs) {
            this.owner = owner;
            this.prefs = prefs;
        }
        
        @Override
        public void onChoice(int which) {
            int DEFAULT_CODE = MapSettingsActivity.SettingsFragment.defaultValue;
            androidx.fragment.app.Fragment owner = this.owner;
            if(which == 1) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                // apply writes to disk in the background, so finish can run before the write
                // completes; the cleared values are already visible in memory.
                editor.apply();
                // The result is set before finish so that the calling screen receives RESULT_OK.
                owner.requireActivity().setResult(Activity.RESULT_OK);
                owner.requireActivity().finish();
            }
        }
    
        @Override
        public void onPreferenceClicked(Preference preference) {
            int DEFAULT_CODE = MapSettingsActivity.SettingsFragment.defaultValue;
            MapSettingsActivity.SettingsFragment owner = this.owner;
            util.DialogUtils.showChoice(owner.requireActivity(), owner.getString(R.string.header_reset), 
                    owner.getString(R.string.message_reset), owner.getString(R.string.yes), owner.getString(R.string.no), 
                    new PreferenceResetHandler(owner, prefs));
        }
    }
