package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class ReportFullyDrawnFunction implements Function0 {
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
