package com.calvirix.app._ColorPrediction;

/**
 * A bet of the vertical screen: the contract amount on the tag, in the current game.
 */
public final class VerticalPlaceBetRequest extends ColorRequest {
    public VerticalPlaceBetRequest(ColorPrediction_Vertical_Socket activity, VerticalPlaceBetListener listener, VerticalPlaceBetErrorListener errorListener, String tag) {
        super(activity, "place_bet", listener, errorListener);
        params.put("game_id", "" + activity.roomId);
        params.put("bet", tag);
        params.put("amount", activity.pendingBetAmount);
    }
}
