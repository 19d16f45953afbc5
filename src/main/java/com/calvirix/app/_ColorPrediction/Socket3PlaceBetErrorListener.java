/*
 * Shows a toast on the 3-minute screen when a bet request fails, adding the Volley error's text
 * after a fixed prefix; no bet state changes.
 */
package com.calvirix.app._ColorPrediction;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

public final class Socket3PlaceBetErrorListener implements Response.ErrorListener {
    public final ColorPrediction3_Socket activity;

    public Socket3PlaceBetErrorListener(ColorPrediction3_Socket activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.showToast(activity, "Bet not placed: " + error);
    }
}
