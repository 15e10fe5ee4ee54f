// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfo {
    public final AccessibilityNodeInfo nodeInfo;
    public int parentVirtualId = -1;

    public NodeInfo(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setClassName(CharSequence className) {
        nodeInfo.setClassName(className);
    }

    public void setScrollable(boolean scrollable) {
        nodeInfo.setScrollable(scrollable);
    }

    public void addAction(NodeAction action) {
        nodeInfo.addAction(action.action);
    }
}
