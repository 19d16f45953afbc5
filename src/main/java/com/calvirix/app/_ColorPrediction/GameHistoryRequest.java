/*
 * POSTs to game_history with the user's id and token; the two listeners handle the reply.
 */
package com.calvirix.app._ColorPrediction;

public final class GameHistoryRequest extends ColorRequest {
    public GameHistoryRequest(ColorPrediction_Vertical_Socket activity, GameHistoryListener listener, GameHistoryErrorListener errorListener) {
        super(activity, "game_history", listener, errorListener);
    }
}
