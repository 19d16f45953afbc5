package com.calvirix.app._ColorPrediction;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A bet tile of the 3-minute screen: a bet answer of the callback handlers stores the new bets on the screen and
 * shows the tile's layout.
 */
public final class GameTileClickListener implements View.OnClickListener {
    public final ColorPrediction3_Socket socket;
    public final RelativeLayout layout;

    public GameTileClickListener(ColorPrediction3_Socket socket, RelativeLayout layout) {
        this.socket = socket;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        if (BetTagClickListener2.placeBet(socket, (String) view.getTag())) {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
