/*
 * Supplies view outlines for two kinds of target, chosen by classId. A classId of 0 means a Chip,
 * whose ChipDrawable provides the outline. Any other value means a CircleImageView, which gets a
 * circle fitted inside its padding. The one-argument constructor uses 1, the CircleImageView case.
 */
package ui.chip;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public int classId;
    public final View target;

    /**
     * Always selects the circle case by passing classId 1.
     */
    public ChipOutlineProvider(CircleImageView circleImageView) {
        this(1, circleImageView);
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        int classId = this.classId;
        View targetView = this.target;
        switch (classId) {
            case 0:
                ChipDrawable chipDrawable = (ChipDrawable) ((Chip) targetView).getChipDrawable();
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // Without a drawable, the outline is made fully transparent.
                    outline.setAlpha(0.0f);
                    return;
                }
            default:
                CircleImageView circleImageView = (CircleImageView) targetView;
                // With the circular transformation off, the view's background decides the outline.
                if (circleImageView.isDisableCircularTransformation()) {
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                    return;
                }
                // The largest centred square inside the padding, rounded outward to whole pixels.
                // The radius is half the width: 48 px wide gives 24.
                int side = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(), view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
                // Spare space is split with integer division, so an odd remainder puts the extra
                // pixel after the square: 5 spare pixels give 2 before it.
                int left = view.getPaddingLeft() + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - side) / 2;
                int top = view.getPaddingTop() + (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() - side) / 2;
                // Example: a 100 by 60 view with padding 10 on every side leaves 80 by 40. side is
                // then 40, left is 10 + 20 = 30, top is 10, and the circle has radius 20.
                Rect rect = new Rect(left, top, left + side, top + side);
                outline.setRoundRect(rect, rect.width() / 2.0f);
                return;
        }
    }

    /**
     * The view must match classId, because getOutline casts it to Chip for 0 and to
     * CircleImageView otherwise.
     */
    public ChipOutlineProvider(int classId, View view) {
        this.classId = classId;
        this.target = view;
    }
}
