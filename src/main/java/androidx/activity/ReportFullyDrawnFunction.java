package androidx.activity;

import functions.Producer;

public final class ReportFullyDrawnFunction implements Producer {
    public final ComponentActivity r;

    public ReportFullyDrawnFunction(androidx.fragment.app.FragmentActivity activity) {
        this.r = activity;
    }

    @Override
    public final Object invoke() {
        // Returns null because the interface needs a value and reporting produces none.
        r.reportFullyDrawn();
        return null;
    }
}
