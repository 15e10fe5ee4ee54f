// Stand-in for androidx.activity.ComponentActivity.ReportFullyDrawnExecutorImpl (pending runnable).
package androidx.activity;

public final class m_2 {
    public Runnable s;
}
