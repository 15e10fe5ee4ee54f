// Stand-in for androidx.activity.FullyDrawnReporter; nothing reports through it here.
package androidx.activity;

public final class o_2 {
    public static void b(o_2 reporter) {
    }
}
