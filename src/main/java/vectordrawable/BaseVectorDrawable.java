/*
 * Passes drawing, alpha, color filter and size through to the wrapped platform VectorDrawable.
 * That drawable must be assigned to the field before any of these methods runs.
 */
package vectordrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/** A drawable that hands its work to the platform vector drawable it wraps. */
public class BaseVectorDrawable extends Drawable {
    public VectorDrawable drawable;

    @Override
    public void draw(Canvas canvas) {
        // The bounds are copied on every draw, so the wrapped drawable always fills this one's
        // current bounds.
        drawable.setBounds(getBounds());
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the wrapped drawable holds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }
}
