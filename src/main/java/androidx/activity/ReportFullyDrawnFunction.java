/*
 * Lets the activity's reportFullyDrawn be passed as a Function0, returning null because invoke
 * must return a value.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class ReportFullyDrawnFunction implements Function0 {
    public final ComponentActivity activity;

    public ReportFullyDrawnFunction(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.reportFullyDrawn();
        return null;
    }
}
