/*
 * Shows a toast on the vertical screen when a place-bet request fails, adding the Volley error's
 * text after a fixed prefix; no other screen state changes.
 */
package com.calvirix.app._ColorPrediction;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

public final class VerticalPlaceBetErrorListener implements Response.ErrorListener {
    public final ColorPrediction_Vertical_Socket activity;

    public VerticalPlaceBetErrorListener(ColorPrediction_Vertical_Socket activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.showToast(activity, "Bet not placed: " + error);
    }
}
