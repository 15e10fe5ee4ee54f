// Stand-in for androidx.preference.PreferenceGroup: findPreference (recursive).
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;

import prefs.PreferenceController;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    /**
     * Searches only the children, depth first; the library's version also returns the group itself
     * when the group's own key matches.
     */
    public Preference findPreference(CharSequence key) {
        for (Preference child : children) {
            if (key.toString().equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceController manager) {
        super.onAttachedToHierarchy(manager);
        for (Preference child : children) {
            child.onAttachedToHierarchy(manager);
        }
    }

    // Adds a row for each child.
    public void addRows(LinearLayout list) {
        for (Preference child : children) {
            list.addView(child.createView(list.getContext()));
        }
    }
}
