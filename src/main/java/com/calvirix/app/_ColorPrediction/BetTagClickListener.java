package com.calvirix.app._ColorPrediction;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A bet tile of the 3-minute screen: a bet answer of the callback handlers stores the new bets on the screen and
 * shows the tile's container.
 */
public final class BetTagClickListener implements View.OnClickListener {
    public final ColorPrediction3_Socket socket;
    public final RelativeLayout container;

    public BetTagClickListener(ColorPrediction3_Socket socket, RelativeLayout container) {
        this.socket = socket;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        if (BetTagClickListener2.placeBet(socket, (String) view.getTag())) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
