/*
 * Exposes a Chip to accessibility services as virtual views. Id 0 is always present, and id 1
 * stands for the close icon when one is shown. collectVirtualViews decides which ids exist, and
 * populateVirtualViewNode fills the node for each id. Only the close icon node gets real bounds, a
 * description and a click action.
 */
package ui.chip;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.ArrayList;

import touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip hostChip) {
        super(hostChip);
        this.chip = chip;
    }

    @Override // touch.VirtualViewHelper
    public final void collectVirtualViews(ArrayList arrayList) {
        // Id 0 is listed on every call, whatever the chip's state.
        arrayList.add(0);
        Chip chip = this.chip;
        if (chip.getCloseIcon() != null) {
            ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
            // The close icon is its own virtual view when it is shown.
            if (chipDrawable != null && chipDrawable.isCloseIconVisible()) {
                arrayList.add(1);
            }
        }
    }

    @Override // touch.VirtualViewHelper
    public final void populateVirtualViewNode(int virtualViewId, NodeInfo nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // Every id other than 1 gets an empty description and empty bounds.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(new Rect());
            return;
        }
        Chip chip = this.chip;
        // An explicit close icon description is used when set. Otherwise a string resource is
        // formatted with the chip text and trimmed; an empty or null text becomes the empty string
        // first.
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(2131820822, text).trim());
        }
        // Bounds come from the drawable's close icon touch area. The int casts cut them to whole
        // pixels, so a left of 12.7 becomes 12.
        RectF closeIconBounds = new RectF();
        ((ChipDrawable) chip.getChipDrawable()).getCloseIconTouchBounds(closeIconBounds);
        accessibilityNodeInfo.setBoundsInParent(new Rect((int) closeIconBounds.left, (int) closeIconBounds.top, (int) closeIconBounds.right, (int) closeIconBounds.bottom));
        // The node offers a click action and mirrors the chip's enabled state.
        nodeInfo.addAction(NodeAction.CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
