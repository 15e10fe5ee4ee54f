// Stand-in for androidx.fragment.app.FragmentController.
package androidx.fragment.app;

public final class FragmentController {
    private final FragmentManager manager;

    FragmentController(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentManager getSupportFragmentManager() {
        return manager;
    }
}
