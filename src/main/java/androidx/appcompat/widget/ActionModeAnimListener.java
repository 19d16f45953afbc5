/*
 * Listens to an action bar context view's animation. A cancel marks it in running, and a start
 * shows the view and clears the flag. When the end arrives while the animation was not cancelled,
 * it clears the view's animation and applies offset as the view's final visibility.
 */
package androidx.appcompat.widget;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public final class ActionModeAnimListener implements ViewPropertyAnimatorListener {

    public Object actionBarContext;
    public int offset;
    public boolean running;

    @Override
    public final void onAnimationCancel(View view) {
        this.running = true;
    }

    @Override
    public final void onAnimationStart(View view) {
        ActionBarContextView contextView = (ActionBarContextView) this.actionBarContext;
        // Shown past the view's own setVisibility, which would cancel the animation now starting.
        ViewPropertyAnimatorCompat animation = contextView.mVisibilityAnim;
        contextView.mVisibilityAnim = null;
        contextView.setVisibility(View.VISIBLE);
        contextView.mVisibilityAnim = animation;
        this.running = false;
    }

    @Override
    public final void onAnimationEnd(View view) {
        // Skips the reset while an animation is still marked as running.
        if (!this.running) {
            ActionBarContextView contextView = (ActionBarContextView) this.actionBarContext;
            contextView.mVisibilityAnim = null;
            contextView.setVisibility(this.offset);
        }

    }
}
