// Stand-in for androidx.preference.PreferenceGroup (also used for PreferenceCategory tags):
// C = findPreference (recursive).
package androidx.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import prefs.PreferenceController;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public Preference C(CharSequence key) {
        for (Preference child : children) {
            if (key.toString().equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).C(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void m(PreferenceController manager) {
        super.m(manager);
        for (Preference child : children) {
            child.m(manager);
        }
    }

    // Adds a row for each child; a nested group shows as a header followed by its rows.
    public void addRows(LinearLayout list) {
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                TextView header = new TextView(list.getContext());
                header.setText(child.title);
                header.setTypeface(Typeface.DEFAULT_BOLD);
                list.addView(header);
                ((PreferenceGroup) child).addRows(list);
            } else {
                list.addView(child.createView(list.getContext()));
            }
        }
    }
}
