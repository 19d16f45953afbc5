package vectordrawable;

import android.graphics.Paint;

/** A drawn path: fill and stroke styles, alphas, stroke settings and the trimmed part. */
public final class FullPath extends VectorPath {
    public final ColorStyle fillStyle = new ColorStyle();
    public final ColorStyle strokeStyle = new ColorStyle();
    public float fillAlpha = 1.0f;
    public float strokeAlpha = 1.0f;
    public float strokeWidth = 0;
    public float strokeMiterLimit = 4;
    public Paint.Join strokeLineJoin;
    public Paint.Cap strokeLineCap;
    public float trimStart = 0;
    public float trimEnd = 1;
    public float trimOffset = 0;
}
