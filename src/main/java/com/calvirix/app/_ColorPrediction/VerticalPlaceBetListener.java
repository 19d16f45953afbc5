package com.calvirix.app._ColorPrediction;

import com.android.volley.Response;
import currency.CurrencySymbol;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a vertical bet: on success the wallet drops and the bet counts for the round's
 * win or loss; otherwise the server's message shows.
 */
public final class VerticalPlaceBetListener implements Response.Listener<String> {
    public final ColorPrediction_Vertical_Socket activity;

    public VerticalPlaceBetListener(ColorPrediction_Vertical_Socket activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("code").equals("200")) {
                String wallet = json.getString("wallet");
                SessionManager.putString("wallet", wallet);
                activity.walletAmountTextView.setText(CurrencySymbol.symbol + wallet);
                activity.selectedBet = activity.lastTagValue;
                activity.betTotal = Double.parseDouble(wallet);
                activity.betCount++;
            }
            AppUtils.showToast(activity, json.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
