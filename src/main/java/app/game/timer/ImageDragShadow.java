/*
 * Builds a drag shadow that draws the dragged view enlarged by 50 pixels in each dimension, with
 * the touch point at the shadow's centre.
 */
package app.game.timer;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class ImageDragShadow extends View.DragShadowBuilder {

    public Point shadowSize;

    /** Defines a drag shadow that uses the given view. */
    public ImageDragShadow(View view) {
        super(view);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // The factors stretch the view to the shadow size recorded in onProvideShadowMetrics, so
        // that method must run first or shadowSize is null; a 100x100 view gets a 150x150 shadow,
        // scale 1.5.
        canvas.scale(
                (float) shadowSize.x / getView().getWidth(),
                (float) shadowSize.y / getView().getHeight());

        getView().draw(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        int width = getView().getWidth() + 50;
        int height = getView().getHeight() + 50;

        size.set(width, height);
        this.shadowSize = size;
        touch.set(width / 2, height / 2);
    }
}
