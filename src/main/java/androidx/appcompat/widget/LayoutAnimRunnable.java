/*
 * Slides an ActionBarOverlayLayout's d view vertically and stores the property animator in H. Mode
 * 0 moves d back to translation 0. Any other mode moves it up by its full height, so it sits just
 * above its usual position. b is called first on the layout, and the I_3 listener is attached to
 * each new animation.
 */
package androidx.appcompat.widget;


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
                this.layout.haltActionBarHideOffsetAnimations();
                ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = actionBarOverlayLayout.mActionBarTop.animate().translationY((float)0).setListener(actionBarOverlayLayout.mTopAnimatorListener);
                return;
             default:
                 this.layout.haltActionBarHideOffsetAnimations();
                 ActionBarOverlayLayout layout = this.layout;
                 // Example: an action bar 56 pixels high is animated to translationY -56.
                 layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY((float)(-this.layout.mActionBarTop.getHeight())).setListener(layout.mTopAnimatorListener);
        }
    }
}
