/*
 * Clears the Luck Jackpot countdown badge's animation when it ends; start and repeat do nothing,
 * and the mode passed in does not change what happens.
 */
package com.calvirix.app._LuckJackpot;

import android.view.animation.Animation;

/** Mode 0: the countdown badge has popped in and stays as it is. */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final LuckJackPot_A_Socket socket;
    public final int mode;

    public AnimationEndListener(LuckJackPot_A_Socket socket, int mode) {
        this.socket = socket;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        socket.countdownImage.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
