/*
 * Routes clicks of the 3-minute screen's buttons by the code given at construction. Bets go
 * through BetTagClickListener2.placeBet, except rebet, which calls canPlaceBet and sendBetRequest
 * directly. A chip choice is stored on the screen and also in the Login_data preferences under
 * "tag".
 */
package com.calvirix.app._ColorPrediction;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

/**
 * The 3-minute screen's buttons: 0 rules, 1 rebet, 2 small (0-4), 3 big (5-9), 4 sound on/off,
 * 5 chip amount, 6 spin the wheel to the last result, 7 info (rules), 8 buy chips.
 */
public final class Socket3BetClickListener implements View.OnClickListener {
    public final ColorPrediction3_Socket activity;
    public final int code;

    public Socket3BetClickListener(ColorPrediction3_Socket activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 7 share one branch.
        switch (code) {
            case 0:
            case 7:
                activity.openGameRules(view);
                return;
            case 1:
                // Rebet reuses tagText and skips placeBet's check for a chosen chip amount.
                if (activity.tagText.isEmpty()) {
                    AppUtils.showToast(activity, "No bet to repeat");
                } else if (ColorPrediction3_Socket.canPlaceBet(activity)) {
                    ColorPrediction3_Socket.sendBetRequest(activity, activity.tagText);
                }
                return;
            case 2:
                // Small and big bet with the fixed tags "16" and "15". placeBet's result is not
                // used, so no container is shown.
                BetTagClickListener2.placeBet(activity, "16");
                return;
            case 3:
                BetTagClickListener2.placeBet(activity, "15");
                return;
            case 4:
                // The toggle writes the opposite state: "0" when sound was on, "1" when it was
                // off.
                boolean on = SessionManager.getInstance().isSoundEnabled();
                SessionManager.putString("issoundon", on ? "0" : "1");
                AppUtils.showToast(activity, on ? "Sound off" : "Sound on");
                return;
            case 5:
                activity.selectedBetText = (String) view.getTag();
                // apply writes in the background, while selectedBetText and the highlight change
                // at once.
                SharedPreferences.Editor editor = activity.getSharedPreferences("Login_data", Context.MODE_PRIVATE).edit();
                editor.putString("tag", activity.selectedBetText);
                editor.apply();
                activity.highlightSelectedChip(activity.selectedBetText);
                return;
            case 6:
                // No spin happens until a winning number is known.
                if (activity.winningNumber != null) {
                    ColorPrediction3_Socket.rotateWheel(activity);
                }
                return;
            default:
                // Any code other than 0 to 7, including 8, opens the buy-chips screen.
                activity.openBuyChipsActivity(view);
        }
    }
}
