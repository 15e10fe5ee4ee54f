// Stand-in for the receiver of a library's pending result.
package results;

public interface ResultTarget {
    void deliver(Object first, Object second, boolean fromMainThread);
}
