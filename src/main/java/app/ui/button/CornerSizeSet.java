/*
 * Holds four b3.c_2 corner sizes in final fields, plus a shared ZERO_CORNER made as b3.a of 0.0F.
 * The constructor takes them in the order topLeft, topRight, bottomLeft, bottomRight.
 */
package app.ui.button;

public final class CornerSizeSet {
    public static final b3.a ZERO_CORNER = new b3.a(0.0F);
    public final b3.c_2 bottomLeft;
    public final b3.c_2 bottomRight;
    public final b3.c_2 topLeft;
    public final b3.c_2 topRight;

    public CornerSizeSet(b3.c_2 topLeft, b3.c_2 topRight, b3.c_2 bottomLeft, b3.c_2 bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}
