package androidx.activity;

import functions.Producer;

public final class e_2 implements Producer {
    public final ComponentActivity r;

    public e_2(androidx.fragment.app.FragmentActivity activity) {
        this.r = activity;
    }

    @Override
    public final Object invoke() {
        // Returns null because the interface needs a value and reporting produces none.
        r.reportFullyDrawn();
        return null;
    }
}
