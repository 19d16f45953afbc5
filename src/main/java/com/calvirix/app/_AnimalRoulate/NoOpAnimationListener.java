package com.calvirix.app._AnimalRoulate;

import android.view.animation.Animation;

/**
 * Animation listener of the game screens, chosen by mode: 0 and 1 are the tap feedback on an animal
 * or car tile (the bet itself follows from ClickRouter), 4 the rummy deck card sliding into the hand, 6
 * the Seven Up arrow popping in; none of them has work left when the animation ends.
 */
public final class NoOpAnimationListener implements Animation.AnimationListener {
    public final Object owner;
    public final int mode;

    public NoOpAnimationListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
