package com.calvirix.app._ColorPrediction;

import android.view.View;
import android.widget.RelativeLayout;

import app.game.timer.AppUtils;

/**
 * A colour multiplier (mode 0: 10 green, 11 violet, 12 red) or a number tile (mode 1: 0-9) of the
 * 3-minute screen: bets the chosen chip amount on the tile's tag and marks the tile.
 */
public final class BetTagClickListener2 implements View.OnClickListener {
    public final ColorPrediction3_Socket activity;
    public final RelativeLayout selection;
    public final int mode;

    public BetTagClickListener2(ColorPrediction3_Socket activity, RelativeLayout selection, int mode) {
        this.activity = activity;
        this.selection = selection;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (placeBet(activity, (String) view.getTag())) {
            selection.setVisibility(View.VISIBLE);
        }
    }

    /** Refused while betting is closed or no chip amount is chosen. */
    static boolean placeBet(ColorPrediction3_Socket activity, String tag) {
        if (!ColorPrediction3_Socket.canPlaceBet(activity)) {
            return false;
        }
        if (activity.selectedBetText.isEmpty()) {
            AppUtils.showToast(activity, "Please select a chip amount to Bet");
            return false;
        }
        ColorPrediction3_Socket.sendBetRequest(activity, tag);
        return true;
    }
}
