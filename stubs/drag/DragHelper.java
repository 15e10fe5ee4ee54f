// Stand-in for androidx.customview.widget.ViewDragHelper: isSettling = continueSettling(true);
// no drag runs here.
package drag;

public class DragHelper {
    public boolean isSettling() {
        return false;
    }
}
