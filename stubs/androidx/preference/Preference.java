// Stand-in for androidx.preference.Preference (onAttachedToHierarchy, setSummary, onDetached, the
// change and click listeners). Shown as a row (title, summary, widget);
// values persist through the manager's SharedPreferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mapmaker.common.PreferenceClickCallback;

import prefs.PreferenceController;

public class Preference {
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public final Context context;
    public String key;
    public CharSequence title;
    public CharSequence summary;
    public String defaultValue;
    public PreferenceController manager;
    public OnPreferenceChangeListener mOnChangeListener;
    public PreferenceClickCallback mOnClickListener;
    private TextView summaryView;

    public Preference(Context context) {
        this.context = context;
    }

    public void onAttachedToHierarchy(PreferenceController manager) {
        this.manager = manager;
        // Here onSetInitialValue runs for any keyed preference, even with no stored value and no
        // default; the library then skips it.
        if (key != null) {
            onSetInitialValue();
        }
    }

    protected void onSetInitialValue() {
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) {
            summaryView.setText(summary);
            summaryView.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void onDetached() {
    }

    /**
     * This stub has no enabled or selectable check; the library ignores clicks on a disabled
     * preference.
     */
    public void performClick() {
        onClick();
        if (mOnClickListener != null) {
            mOnClickListener.onPreferenceClicked(this);
        }
    }

    protected void onClick() {
    }

    public boolean callChangeListener(Object newValue) {
        return mOnChangeListener == null || mOnChangeListener.onPreferenceChange(this, newValue);
    }

    // The stored value, else the default (which is then stored).
    protected Object initialValue(Object def) {
        Object stored = manager.getSharedPreferences().getAll().get(key);
        if (stored != null) {
            return stored;
        }
        if (def != null) {
            persist(def);
        }
        return def;
    }

    protected void persist(Object value) {
        SharedPreferences.Editor editor = manager.getEditor();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        if (!manager.noCommit) {
            editor.apply();
        }
    }

    public View createView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        row.addView(titleView);
        summaryView = new TextView(context);
        row.addView(summaryView);
        setSummary(summary);
        addWidget(row);
        row.setOnClickListener(view -> performClick());
        return row;
    }

    protected void addWidget(LinearLayout row) {
    }
}
