/*
 * Draws an action bar container's background by drawing the container's own drawables in turn.
 * When the container's r flag is set, only f is drawn. Otherwise d is drawn, and then e is drawn
 * on top when s is set. The outline is taken from d. Alpha and colour filter calls are ignored.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackground extends Drawable {

    public final ActionBarContainer container;

    public ActionBarBackground(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer container = this.container;
        if (container.r) {
            Drawable drawable = container.f;
            if (drawable != null) {
                drawable.draw(canvas);
            }
        } else {
            Drawable drawable = container.d;
            if (drawable != null) {
                drawable.draw(canvas);
            }

            // Drawn after d so that it appears above it, and only while the container's s flag is
            // true.
            drawable = this.container.e;
            if (drawable != null && container.s) {
                drawable.draw(canvas);
            }
        }

    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so no opacity is claimed for the combined layers.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer container = this.container;
        if (container.r) {
            if (container.f != null) {
                container.d.getOutline(outline);
            }
        } else {
            // A null d leaves the outline unchanged.
            Drawable background = container.d;
            if (background != null) {
                background.getOutline(outline);
            }
        }

    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
