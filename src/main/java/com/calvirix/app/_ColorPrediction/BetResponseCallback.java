/*
 * Shows the period of the round returned after a bet on the vertical screen. The period comes from
 * the first entry of the reply's game_data array.
 */
package com.calvirix.app._ColorPrediction;

import android.os.Bundle;

import com.calvirix.app.Interface.Callback;

import app.game.timer.ColorPredictionClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The active game after a vertical bet: its period shows.
 */
public final class BetResponseCallback implements Callback {
    public final ColorPredictionClickListener listener;
    public final int code;

    public BetResponseCallback(ColorPredictionClickListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void Responce(String resp, String error, Bundle bundle) {
        // The listener's owner must be the vertical screen. Any other owner type throws
        // ClassCastException here.
        ColorPrediction_Vertical_Socket activity = (ColorPrediction_Vertical_Socket) listener.owner;
        try {
            JSONObject round = new JSONObject(resp).getJSONArray("game_data").getJSONObject(0);
            // The period is plain text joining: id "42" shows as "10000000042".
            activity.periodTextView.setText("100000000" + round.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
