/*
 * A constraint-layout guideline: a zero-thickness widget placed along one axis of its parent. It
 * is vertical with orientation 1 (left anchor) or horizontal with orientation 0 (top anchor).
 * addToSolver turns guideBegin, guideEnd or guidePercent, checked in that order with -1 meaning
 * unset, into equations against the parent's edges. updateFromSolver then writes the solved
 * position into mX or mY and stretches the widget across the parent. setMargin pins a final
 * position and sets dirty, which marks the widget resolved and makes the next addToSolver pass use
 * the pinned value.
 */
package layout;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public final class Guideline extends ConstraintWidget {
    @Override
    public final void updateFromSolver(LinearSystem system, boolean before) {
        if (mParent == null) {
            return;
        }
        // Only the anchor's solved value is read; the other coordinate becomes 0 and the size
        // spans the parent. For example, a vertical guideline solved at 120 gets mX 120, mY 0,
        // width 0 and the parent's height.
        int value = system.getObjectVariableValue(anchor);
        if (orientation == 1) {
            mX = value;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
            return;
        }
        mX = 0;
        mY = value;
        setWidth(mParent.getWidth());
        setHeight(0);
    }

    /**
     * 1 means vertical and 0 means horizontal; the constructor starts at 0.
     */
    public int orientation;
    public ConstraintAnchor anchor;
    public float guidePercent;
    public int guideBegin;
    public int guideEnd;
    public boolean dirty;

    @Override
    public boolean isResolvedHorizontally() {
        // dirty serves as the resolved flag for both axes. A guideline given a margin reports
        // itself resolved until addToSolver clears the flag.
        return dirty;
    }

    @Override
    public boolean isResolvedVertically() {
        return dirty;
    }

    public Guideline() {
        int i = 0;
        guidePercent = -1.0f;
        guideBegin = -1;
        guideEnd = -1;
        // Starts horizontal on the top anchor; the -1 values mark begin, end and percent as unset.
        anchor = mTop;
        orientation = 0;
        // Every anchor slot refers to the single guideline anchor, so any lookup through anchors
        // or mListAnchors lands on it.
        mAnchors.clear();
        mAnchors.add(anchor);
        int length = mListAnchors.length;
        while (i < length) {
            mListAnchors[i] = anchor;
            i++;
        }
    }

    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        ConstraintWidgetContainer parent;
        boolean isFinalValue;
        parent = (ConstraintWidgetContainer) this.mParent;
        if (parent == null) {
            return;
        }
        // left and right start as the parent's horizontal edges and are swapped to top and bottom
        // for a horizontal guideline. Below, they always mean the start and end edges along the
        // guideline's axis.
        ConstraintAnchor left = parent.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget previous = this.mParent;
        // isFinalValue ends up true only when the parent wraps its content along the guideline's
        // axis. Only then are the strength-5 inequalities added that keep the anchor inside the
        // parent's edges.
        boolean horizontalWrap = previous != null && previous.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            left = parent.getAnchor(ConstraintAnchor.Type.TOP);
            right = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            ConstraintWidget parent2 = this.mParent;
            boolean verticalWrap = parent2 != null && parent2.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            isFinalValue = verticalWrap;
        } else {
            isFinalValue = horizontalWrap;
        }
        // The anchor position is already known: pin it and only add the wrap constraints
        if (dirty && anchor.hasFinalValue()) {
            SolverVariable anchorSlot = system.createObjectVariable(anchor);
            system.addEquality(anchorSlot, this.anchor.getFinalValue());
            // A begin offset adds only the end-edge bound, and an end offset adds both bounds. A
            // guideline with only a percent gets just the pinned equality.
            if (this.guideBegin != -1) {
                if (isFinalValue) {
                    SolverVariable rightSlot = system.createObjectVariable(right);
                    system.addGreaterThan(rightSlot, anchorSlot, 0, 5);
                }
            } else if (this.guideEnd != -1 && isFinalValue) {
                SolverVariable rightSlot = system.createObjectVariable(right);
                SolverVariable leftSlot = system.createObjectVariable(left);
                system.addGreaterThan(anchorSlot, leftSlot, 0, 5);
                system.addGreaterThan(rightSlot, anchorSlot, 0, 5);
            }
            // Clearing dirty means the pinned path runs once per setMargin call, and the guideline
            // no longer reports itself resolved.
            dirty = false;
            return;
        }
        if (this.guideBegin != -1) {
            SolverVariable anchorSlot = system.createObjectVariable(anchor);
            SolverVariable leftSlot = system.createObjectVariable(left);
            // anchor = start edge + guideBegin, at strength 8. For example, guideBegin 40 with the
            // parent's start at 0 places the guideline at 40.
            system.addEquality(anchorSlot, leftSlot, this.guideBegin, 8);
            if (isFinalValue) {
                SolverVariable rightSlot = system.createObjectVariable(right);
                system.addGreaterThan(rightSlot, anchorSlot, 0, 5);
                return;
            }
            return;
        }
        if (this.guideEnd != -1) {
            SolverVariable anchorSlot = system.createObjectVariable(anchor);
            SolverVariable rightSlot = system.createObjectVariable(right);
            // anchor = end edge − guideEnd. For example, a parent end at 300 with guideEnd 50
            // gives 250.
            system.addEquality(anchorSlot, rightSlot, -this.guideEnd, 8);
            if (isFinalValue) {
                SolverVariable leftSlot = system.createObjectVariable(left);
                system.addGreaterThan(anchorSlot, leftSlot, 0, 5);
                system.addGreaterThan(rightSlot, anchorSlot, 0, 5);
                return;
            }
            return;
        }
        // The row encodes −anchor + percent × end edge = 0, so anchor = percent × end edge. For
        // example, 0.25 with the end at 400 gives 100; the start edge is not part of the row.
        if (this.guidePercent != -1.0f) {
            SolverVariable anchorSlot = system.createObjectVariable(anchor);
            SolverVariable rightSlot = system.createObjectVariable(right);
            ArrayRow row = system.createRow();
            row.variables.put(anchorSlot, -1.0f);
            row.variables.put(rightSlot, this.guidePercent);
            system.addConstraint(row);
        }
    }

    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Only the anchor on the guideline's own axis is exposed: LEFT or RIGHT for a vertical
        // one, TOP or BOTTOM for a horizontal one. Every other request returns null.
        switch (anchorType) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            default:
                break;
        }
        return null;
    }

    public void setMargin(int margin) {
        // The margin becomes the anchor's final value. On the next pass addToSolver uses it
        // instead of begin, end or percent.
        anchor.setFinalValue(margin);
        dirty = true;
    }

    public void setOrientation(int orientation) {
        // Setting the same orientation again returns early and leaves the anchor lists untouched.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        // The anchor lists are rebuilt so every slot points at the new anchor, as in the
        // constructor.
        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = mLeft;
        } else {
            anchor = mTop;
        }
        mAnchors.add(anchor);
        for (int i = 0; i < mListAnchors.length; i++) {
            mListAnchors[i] = anchor;
        }
    }
}
