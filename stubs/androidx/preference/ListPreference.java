// Stand-in for androidx.preference.ListPreference: E = setEntries, l0 = entry values; a click opens
// a single-choice dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;

public final class ListPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] l0;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    public void E(CharSequence[] entries) {
        this.entries = entries;
    }

    @Override
    protected void onSetInitialValue() {
        value = (String) initialValue(defaultValue);
    }

    @Override
    protected void onClick() {
        int checked = -1;
        for (int i = 0; l0 != null && i < l0.length; i++) {
            if (l0[i].toString().equals(value)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(entries, checked, (dialog, which) -> {
            String newValue = l0[which].toString();
            if (callChangeListener(newValue)) {
                value = newValue;
                persist(newValue);
            }
            dialog.dismiss();
        }).show();
    }
}
