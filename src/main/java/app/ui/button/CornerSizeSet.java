/*
 * Holds four CornerSize corner sizes in final fields, plus a shared ZERO_CORNER made as b3.a of 0.0F.
 * The constructor takes them in the order topLeft, topRight, bottomLeft, bottomRight.
 */
package app.ui.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class CornerSizeSet {
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0F);
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topLeft;
    public final CornerSize topRight;

    public CornerSizeSet(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}
