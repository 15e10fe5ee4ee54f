// Stand-in for a library's pending result (target and its two values), delivered by KindRunnable kind 14.
package results;

public final class PendingResult {
    public ResultTarget target;
    public Object first;
    public Object second;
}
