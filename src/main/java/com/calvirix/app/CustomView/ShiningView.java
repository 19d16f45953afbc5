/*
 * An image view that reads its custom styled attributes when it is inflated from XML.
 */
package com.calvirix.app.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.statement.AttrIds;

public class ShiningView extends AppCompatImageView {
    public ShiningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.styleableExtraAttrs, 0, 0);
        a.getBoolean(0, false);
        // recycle hands the TypedArray back to its pool, so it must not be read after this line.
        a.recycle();
    }
}
