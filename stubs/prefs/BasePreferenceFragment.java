// Stand-in for androidx.preference.PreferenceFragmentCompat: onCreate creates the manager, then calls
// onCreatePreferences; onCreateView builds the scrolling list; message 1 binds the screen's rows into it.
package prefs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

public abstract class BasePreferenceFragment extends Fragment {
    public PreferenceController manager;
    public boolean havePrefs;
    public boolean initDone;
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                bindPreferences();
            }
        }
    };
    private LinearLayout list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new PreferenceController(requireContext());
        onCreatePreferences(mArguments == null ? null : mArguments.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    public abstract void onCreatePreferences(String rootKey);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain ScrollView holding a vertical LinearLayout stands in for the library's
        // RecyclerView list, and no layout is inflated.
        ScrollView scroll = new ScrollView(requireContext());
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        initDone = true;
        if (havePrefs) {
            bindPreferences();
        }
        return scroll;
    }

    public <T extends Preference> T findPreference(CharSequence key) {
        return manager.preferenceScreen == null ? null : (T) manager.preferenceScreen.findPreference(key);
    }

    private void bindPreferences() {
        list.removeAllViews();
        if (manager.preferenceScreen != null) {
            manager.preferenceScreen.addRows(list);
        }
    }
}
