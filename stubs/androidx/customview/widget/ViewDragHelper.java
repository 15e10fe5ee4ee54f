// Stand-in for androidx.customview.widget.ViewDragHelper: continueSettling; no drag runs here.
package androidx.customview.widget;

public class ViewDragHelper {
    public boolean continueSettling(boolean deferCallbacks) {
        return false;
    }
}
