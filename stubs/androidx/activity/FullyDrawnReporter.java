// Stand-in for androidx.activity.FullyDrawnReporter; nothing reports through it here.
// reportRunnable(reporter) stands for the body of its reportRunnable.
package androidx.activity;

public final class FullyDrawnReporter {
    public static void reportRunnable(FullyDrawnReporter reporter) {
    }
}
