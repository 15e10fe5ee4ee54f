// Stand-in for androidx.fragment.app.Fragment: the members the app calls, under their real names.
// The host (FragmentManager) sets the activity before calling onAttach.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Bundle mArguments;
    public FragmentActivity host;
    public View view;
    public int containerId;
    public String tag;

    /**
     * Sets the arguments at any time, unlike the library, which throws once the fragment's state
     * has been saved.
     */
    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public String getString(int resId) {
        return requireContext().getString(resId);
    }
}
