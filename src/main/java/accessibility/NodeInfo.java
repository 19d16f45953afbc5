/*
 * Wraps an AccessibilityNodeInfo and unwraps each NodeAction to the platform action it holds
 * before adding it to the node.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** Library internal: a virtual view's accessibility node. */
public class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void addAction(NodeAction action) {
        info.addAction(action.action);
    }
}
