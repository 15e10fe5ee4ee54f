// Stand-in for androidx.fragment.app.FragmentController: F = getSupportFragmentManager.
package androidx.fragment.app;

public final class FragmentController {
    private final M_2 manager;

    FragmentController(M_2 manager) {
        this.manager = manager;
    }

    public M_2 F() {
        return manager;
    }
}
