/*
 * Draws an action bar container's background by drawing the container's own drawables in turn.
 * When the container is split, only its split background is drawn. Otherwise its primary background
 * is drawn, and then the stacked one on top when it is stacked. The outline is taken from the
 * background drawn. Alpha and colour filter calls are ignored.
 */
package androidx.appcompat.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;


public final class ActionBarBackground extends Drawable {

    public final ActionBarContainer container;

    public ActionBarBackground(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer container = this.container;
        if (container.mIsSplit) {
            Drawable drawable = container.mSplitBackground;
            if (drawable != null) {
                drawable.draw(canvas);
            }
        } else {
            Drawable drawable = container.mBackground;
            if (drawable != null) {
                drawable.draw(canvas);
            }

            // Drawn after the primary background so that it appears above it, and only while the
            // container is stacked.
            drawable = this.container.mStackedBackground;
            if (drawable != null && container.mIsStacked) {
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
        if (container.mIsSplit) {
            if (container.mSplitBackground != null) {
                container.mSplitBackground.getOutline(outline);
            }
        } else {
            // A null background leaves the outline unchanged.
            Drawable background = container.mBackground;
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
