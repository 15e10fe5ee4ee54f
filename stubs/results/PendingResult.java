// Stand-in for a library's pending result (target and its two values), delivered by d_2 kind 14.
package results;

public final class PendingResult {
    public ResultTarget target;
    public Object first;
    public Object second;
}
