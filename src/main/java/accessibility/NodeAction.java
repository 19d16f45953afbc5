/*
 * Wraps a platform AccessibilityAction so NodeInfo.addAction can attach it to a node; CLICK is the
 * only instance the shown class creates through its private constructor.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** Library internal: an action a node offers. */
public final class NodeAction {
    public static final NodeAction CLICK = new NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);

    public final AccessibilityNodeInfo.AccessibilityAction action;

    private NodeAction(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }
}
