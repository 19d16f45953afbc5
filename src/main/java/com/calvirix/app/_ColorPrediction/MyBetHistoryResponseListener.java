/*
 * Parses game_data from the user's bet history reply and adds one row per bet through
 * addMyBetHistory. The list is not cleared first, so each reply appends to rows already shown.
 */
package com.calvirix.app._ColorPrediction;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's bet rows: what was picked, the period, what it paid and the amount.
 */
public final class MyBetHistoryResponseListener implements Response.Listener<String> {
    public final ColorPrediction_Vertical_Socket activity;

    public MyBetHistoryResponseListener(ColorPrediction_Vertical_Socket activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray bets = new JSONObject(response).getJSONArray("game_data");
            // A bet missing bet, game_id, winning_amount or amount throws and stops the loop.
            // Earlier rows stay.
            for (int i = 0; i < bets.length(); i++) {
                JSONObject bet = bets.getJSONObject(i);
                ColorPrediction_Vertical_Socket.addMyBetHistory(activity, bet.getString("bet"), bet.getString("game_id"),
                        bet.getString("winning_amount"), bet.getString("amount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
