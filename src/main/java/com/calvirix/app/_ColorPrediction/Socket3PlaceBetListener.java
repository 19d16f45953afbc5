package com.calvirix.app._ColorPrediction;

import com.android.volley.Response;
import currency.CurrencySymbol;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a 3-minute bet: on success the wallet drops and the tag is kept for the result
 * and for rebet; otherwise the server's message shows.
 */
public final class Socket3PlaceBetListener implements Response.Listener<String> {
    public final ColorPrediction3_Socket activity;
    public final String tag;

    public Socket3PlaceBetListener(ColorPrediction3_Socket activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("code").equals("200")) {
                activity.betTag = tag;
                activity.tagText = tag;
                String wallet = json.getString("wallet");
                SessionManager.putString("wallet", wallet);
                activity.walletLabel = CurrencySymbol.symbol + wallet;
                activity.walletTv.setText(activity.walletLabel);
            }
            AppUtils.showToast(activity, json.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
