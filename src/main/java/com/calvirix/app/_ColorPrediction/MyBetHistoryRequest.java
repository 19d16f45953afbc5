/*
 * POSTs to my_bet_history with the user's id and token; the two listeners handle the reply.
 */
package com.calvirix.app._ColorPrediction;

public final class MyBetHistoryRequest extends ColorRequest {
    public MyBetHistoryRequest(ColorPrediction_Vertical_Socket activity, MyBetHistoryResponseListener listener, MyBetHistoryErrorListener errorListener) {
        super(activity, "my_bet_history", listener, errorListener);
    }
}
