/*
 * The one-round colour screen, keeping its layout, socket and teardown but registering its own
 * timer and status listeners in place of the parent's. showLastWinnings rebuilds the
 * lastWinningLayout strip with one tile per past result.
 */
package com.calvirix.app._ColorPrediction;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvirix.app.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The colour screen that ResponseTask kinds 24 (countdown) and 25 (round status) drive; it also
 * lists the last winning numbers.
 */
public class ColorPrediction_Socket extends ColorPrediction1_Socket {
    /**
     * Stays false for the whole of the parent's onCreate.
     */
    public boolean lastWinningEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate returns, so it is still false while the socket connects
        // and the first timer request goes out.
        lastWinningEnabled = true;
    }

    @Override
    public void listen() {
        // The parent's onCreate calls this override, so the parent's own listeners are never added
        // on this screen.
        socket.on("color_prediction_3min_timer", new ColorPredictionTimerListener(this));
        socket.on("color_prediction_3min_status", new ColorPredictionSocketListener(this));
    }

    public static void showLastWinnings(ColorPrediction_Socket activity, JSONArray winnings) {
        LinearLayout strip = activity.findViewById(R.id.lastWinningLayout);
        // Clearing first makes each call replace the strip rather than add to it.
        strip.removeAllViews();
        try {
            for (int i = 0; i < winnings.length(); i++) {
                TextView tile = (TextView) activity.getLayoutInflater().inflate(R.layout.item_color_tile, strip, false);
                // A bad entry stops the loop at that point; tiles already added remain.
                tile.setText(winnings.getJSONObject(i).getString("winning"));
                strip.addView(tile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
