/*
 * Slides an ActionBarOverlayLayout's d view vertically and stores the property animator in H. Mode
 * 0 moves d back to translation 0. Any other mode moves it up by its full height, so it sits just
 * above its usual position. b is called first on the layout, and the I_3 listener is attached to
 * each new animation.
 */
package app.ui;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class LayoutAnimRunnable implements Runnable {

    public final int mode;
    public final ActionBarOverlayLayout layout;

    public LayoutAnimRunnable(ActionBarOverlayLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.layout.b();
                ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                actionBarOverlayLayout.H = actionBarOverlayLayout.d.animate().translationY((float)0).setListener(actionBarOverlayLayout.I_3);
                return;
             default:
                 this.layout.b();
                 ActionBarOverlayLayout layout = this.layout;
                 // Example: a d view 56 pixels high is animated to translationY -56.
                 layout.H = layout.d.animate().translationY((float)(-this.layout.d.getHeight())).setListener(layout.I_3);
        }
    }
}
