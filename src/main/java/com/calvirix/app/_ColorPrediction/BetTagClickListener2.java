package com.calvirix.app._ColorPrediction;

import android.view.View;
import android.widget.RelativeLayout;

import app.game.timer.AppUtils;

/**
 * A colour multiplier (mode 0: 10 green, 11 violet, 12 red) or a number tile (mode 1: 0-9) of the
 * 3-minute screen: bets the chosen chip amount on the tile's tag and marks the tile.
 */
public final class BetTagClickListener2 implements View.OnClickListener {
    public final ColorPrediction3_Socket socket;
    public final RelativeLayout container;
    public final int mode;

    public BetTagClickListener2(ColorPrediction3_Socket socket, RelativeLayout container, int mode) {
        this.socket = socket;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (placeBet(socket, (String) view.getTag())) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /** Refused while betting is closed or no chip amount is chosen. */
    static boolean placeBet(ColorPrediction3_Socket socket, String tag) {
        if (!ColorPrediction3_Socket.canPlaceBet(socket)) {
            return false;
        }
        if (socket.selectedBetText.isEmpty()) {
            AppUtils.showToast(socket, "Please select a chip amount to Bet");
            return false;
        }
        ColorPrediction3_Socket.sendBetRequest(socket, tag);
        return true;
    }
}
