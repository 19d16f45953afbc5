package com.calvirix.app.Details.Menu;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calvirix.app.Interface.Callback;

/** Builds the flight of a coin from one screen point to another; the callback hears "end" when it lands. */
public final class CoinFlightAnimator {

    public Animation build(float startX, float startY, float endX, float endY, Callback onEnd) {
        TranslateAnimation flight = new TranslateAnimation(startX, endX, startY, endY);
        flight.setDuration(600L);
        flight.setFillAfter(true);
        flight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onEnd.Responce("end", "", null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return flight;
    }
}
