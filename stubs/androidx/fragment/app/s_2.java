// Stand-in for androidx.fragment.app.Fragment: w = arguments, Q = setArguments, x = onAttach,
// y = onCreate, z = onCreateView, F = onSaveInstanceState, M = requireActivity, N = requireContext,
// o = getString. The host (M_2) sets the activity before calling x.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class s_2 {
    public Bundle w;
    public v_2 host;
    public View view;
    public int containerId;
    public String tag;

    public void Q(Bundle args) {
        w = args;
    }

    public void x(Context context) {
    }

    public void y(Bundle savedInstanceState) {
    }

    public View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void F(Bundle outState) {
    }

    public v_2 M() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context N() {
        return M();
    }

    public String o(int resId) {
        return N().getString(resId);
    }
}
