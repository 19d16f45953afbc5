/*
 * Hides a view once its animation ends and clears the animating flag on the bet object it was
 * built for. Mode 0 treats the target as a CarRouletteBet, and any other mode treats it as a
 * BetItem.
 */
package com.calvirix.app._CarRoullete;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.calvirix.app._LuckJackpot.BetItem;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final View view;
    public final Object target;  // CarRouletteBet in mode 0, otherwise BetItem

    public VisibilityAnimationListener(RelativeLayout view, Object target, int mode) {
        this.mode = mode;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The mode must match the target's real class, or the cast in that branch throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                // The animation is cleared before the view is hidden, and animating is reset only
                // at the end, so the flag stays true for the whole animation.
                this.view.clearAnimation();
                this.view.setVisibility(View.GONE);
                ((CarRouletteBet) this.target).animating = false;
                return;
            default:
                this.view.clearAnimation();
                this.view.setVisibility(View.GONE);
                ((BetItem) this.target).animating = false;
                return;
        }
    }

    /**
     * Only the end of the animation changes state, so repeat and start do nothing.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
