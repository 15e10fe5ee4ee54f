// Stand-in for androidx.fragment.app.FragmentManager: runs committed ops at once (attach, create,
// create the view, put it into the container).
package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class FragmentManager {
    public final FragmentActivity activity;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    // The states saveAllState saved in the activity this one replaces, by fragment tag.
    Bundle saved;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public Bundle saveAllState() {
        Bundle out = new Bundle();
        for (Fragment fragment : fragments) {
            if (fragment.tag != null) {
                Bundle state = new Bundle();
                fragment.onSaveInstanceState(state);
                out.putBundle(fragment.tag, state);
            }
        }
        return out;
    }

    void execute(int op, int containerId, Fragment fragment, String tag) {
        ViewGroup container = containerId == 0 ? null : (ViewGroup) activity.findViewById(containerId);
        if (op == 2) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment old = fragments.get(i);
                if (old.containerId == containerId && containerId != 0) {
                    fragments.remove(i);
                    if (old.view != null && container != null) {
                        container.removeView(old.view);
                    }
                }
            }
        }
        fragment.containerId = containerId;
        add(fragment, container, tag);
    }

    // Attaches a fragment and shows its view in the given container (null: no view parent); a
    // fragment whose tag had a saved state gets it back.
    public void add(Fragment fragment, ViewGroup container, String tag) {
        Bundle state = saved == null || tag == null ? null : saved.getBundle(tag);
        fragments.add(fragment);
        fragment.tag = tag;
        fragment.host = activity;
        fragment.onAttach(activity);
        fragment.onCreate(state);
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, state);
        fragment.view = view;
        if (view != null && container != null) {
            container.addView(view);
        }
    }
}
