/*
 * Reacts when an animation ends, either by sending an empty response to a callback or by clearing
 * the animation from a view and hiding it. The type given at construction decides which of the two
 * happens; the start and repeat events do nothing.
 */
package app.game.timer;

import android.view.View;
import android.view.animation.Animation;

import com.calvirix.app.Interface.Callback;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final int type;
    public final Object owner;
    /**
     * Its expected class depends on type: a Callback for 0, a View for any other value. A mismatch
     * only fails with a ClassCastException when the animation ends.
     */
    public final Object target;

    public AnimationEndListener(int type, Object owner, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            // Type 0 passes two empty strings and null, so the receiver learns only that the
            // animation ended.
            case 0:
                ((Callback) this.target).Responce("", "", null);
                return;
            default:
                // Hide the animated view once the animation has finished.
                View view = (View) this.target;
                // Any other type hides the view once its animation has finished.
                view.clearAnimation();
                // GONE, not INVISIBLE, so the view also gives up its layout space.
                view.setVisibility(View.GONE);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
