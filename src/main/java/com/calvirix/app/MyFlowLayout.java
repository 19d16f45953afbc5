/*
 * Places children left to right in rows that wrap when the next child would go past the available
 * width, with a 10-pixel gap between rows. onMeasure computes each child's position and stores it
 * in the spanStart and spanEnd fields of its StatementLayoutParams. onLayout only reads those
 * fields back, so layout depends on a measure pass having run first. The layout-params methods
 * make sure every child carries that params type.
 */
package com.calvirix.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.statement.AttrIds;
import app.statement.StatementLayoutParams;

public class MyFlowLayout extends ViewGroup {

    /**
     * Both position fields start at zero until the next measure pass fills them in.
     */
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        StatementLayoutParams  p;
        p = new StatementLayoutParams(getContext(), attributeSet);
        p.spanStart=0;
        p.spanEnd=0;

        TypedArray obtainStyledAttributes =
                getContext().obtainStyledAttributes(attributeSet, AttrIds.styleableAttrs);
        obtainStyledAttributes.getDimensionPixelSize(0, 0);

        obtainStyledAttributes.recycle();

        return p;
    }

    /**
     * Returning false for other types makes the framework convert them through
     * generateLayoutParams(LayoutParams), which keeps the casts in onMeasure and onLayout valid.
     */
    public final boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof StatementLayoutParams;
    }

    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        StatementLayoutParams  p;
        p = new StatementLayoutParams(layoutParams);
        p.spanStart=0;
        p.spanEnd=0;
        return p;
    }

    public MyFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet,0);
    }

    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        StatementLayoutParams  p;
        p = new StatementLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.spanStart=0;
        p.spanEnd=0;
        return p;
    }

    /**
     * Positions are used exactly as stored, relative to this view, so padding is not applied.
     */
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            StatementLayoutParams layoutParams = (StatementLayoutParams) childAt.getLayoutParams();
            int x = layoutParams.spanStart;
            int y = layoutParams.spanEnd;
            childAt.layout(x, y, childAt.getMeasuredWidth() + x, childAt.getMeasuredHeight() + y);
        }
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int maxLineWidth = 0;
        int totalHeight = 0;
        boolean wrapped = false;
        int lineTop = 0;
        int lineX = 0;
        int lineHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Start a new row when the child no longer fits in the current one
            if (lineX + measuredWidth > size) {
                // A child wider than the whole width also takes this branch when the row is empty,
                // so it sits alone on a row one gap lower.
                maxLineWidth = Math.max(maxLineWidth, lineX);
                // The row advances by the height of the tallest child in the row above it.
                lineTop += lineHeight;
                lineHeight = 0;
                lineX = 0;
                wrapped = true;
            } else {
                wrapped = false;
            }
            if (wrapped) {
                // Each wrapped row is pushed 10 pixels further down as spacing.
                lineTop += 10;
            }
            int nextX = lineX + measuredWidth;
            lineHeight = Math.max(lineHeight, measuredHeight);
            // Example with width 300 and children 120x40, 120x50 and 120x30: the first two sit at
            // (0,0) and (120,0). The third gives 240+120>300, so it wraps to x=0, y=50+10=60, and
            // the height becomes 60+30=90.
            totalHeight = Math.max(totalHeight, lineTop + measuredHeight);
            StatementLayoutParams layoutParams = (StatementLayoutParams) childAt.getLayoutParams();
            layoutParams.spanStart = lineX;
            layoutParams.spanEnd = lineTop;
            lineX = nextX;
        }
        // The widest row sets the width, which is max(120,240)=240 in that example; resolveSize
        // then fits both sizes to the parent's specs.
        setMeasuredDimension(ViewGroup.resolveSize(Math.max(lineX, maxLineWidth), widthMeasureSpec), ViewGroup.resolveSize(totalHeight, heightMeasureSpec));
    }

}
