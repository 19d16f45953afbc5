/*
 * Parses game_data from the game history reply, clears historyListView, and adds one row per round
 * through addBetHistory, keeping the reply's order.
 */
package com.calvirix.app._ColorPrediction;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game history rows: each round's number, period, amount and status.
 */
public final class GameHistoryListener implements Response.Listener<String> {
    public final ColorPrediction_Vertical_Socket activity;

    public GameHistoryListener(ColorPrediction_Vertical_Socket activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray rounds = new JSONObject(response).getJSONArray("game_data");
            // Cleared only after game_data parses, so a reply without it keeps the old rows. A bad
            // round midway keeps the rows already added.
            activity.historyListView.removeAllViews();
            for (int i = 0; i < rounds.length(); i++) {
                JSONObject round = rounds.getJSONObject(i);
                // A round missing any of winning, id, amount or status throws and ends the loop.
                ColorPrediction_Vertical_Socket.addBetHistory(activity, round.getString("winning"), round.getString("id"),
                        round.getString("amount"), round.getString("status"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
