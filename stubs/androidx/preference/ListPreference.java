// Stand-in for androidx.preference.ListPreference (setEntries, mEntryValues); a click opens a
// single-choice dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;

public final class ListPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] mEntryValues;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    @Override
    protected void onSetInitialValue() {
        value = (String) initialValue(defaultValue);
    }

    @Override
    protected void onClick() {
        int checked = -1;
        for (int i = 0; mEntryValues != null && i < mEntryValues.length; i++) {
            if (mEntryValues[i].toString().equals(value)) {
                checked = i;
            }
        }
        // A click shows a plain AlertDialog at once in this stub, where the library hands it to
        // the preference manager, which opens a dialog fragment.
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(entries, checked, (dialog, which) -> {
            String newValue = mEntryValues[which].toString();
            if (callChangeListener(newValue)) {
                value = newValue;
                persist(newValue);
            }
            dialog.dismiss();
        }).show();
    }
}
