// Stand-in for androidx.preference.SwitchPreference: a click on the row toggles the stored boolean.
package androidx.preference;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

public final class SwitchPreference extends Preference {
    public boolean checked;
    private CompoundButton button;

    public SwitchPreference(Context context) {
        super(context);
    }

    @Override
    protected void onSetInitialValue() {
        checked = (Boolean) initialValue(Boolean.parseBoolean(defaultValue));
    }

    @Override
    protected void addWidget(LinearLayout row) {
        button = new Switch(row.getContext());
        button.setChecked(checked);
        button.setClickable(false);
        button.setFocusable(false);
        row.addView(button);
    }

    @Override
    protected void onClick() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) {
            // Only stored and shown here; androidx's setChecked also tells dependent preferences
            // to enable or disable themselves.
            checked = newValue;
            persist(newValue);
            if (button != null) {
                button.setChecked(newValue);
            }
        }
    }
}
