/*
 * Handles a reply for the vertical colour screen, chosen by the code given at construction. Code 1
 * closes the screen without reading the reply. Any other code is treated as a profile reply:
 * savedUser parses it and copies wallet and name into SessionManager, then the wallet and name
 * show on the screen. A JSON error is printed and leaves the screen unchanged.
 */
package com.calvirix.app._ColorPrediction;

import android.os.Bundle;

import currency.CurrencySymbol;
import com.calvirix.app.Interface.Callback;

import app.game.timer.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 0: the vertical screen's profile reply (name and wallet). 1: leaving confirmed.
 */
public final class ActivityCallback implements Callback {
    public final ColorPrediction_Vertical_Socket activity;
    public final int code;

    public ActivityCallback(ColorPrediction_Vertical_Socket activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void Responce(String resp, String error, Bundle bundle) {
        // Code 1 ignores resp and error entirely.
        if (code == 1) {
            activity.finish();
            return;
        }
        try {
            // The session is written inside savedUser before any view is touched. A null result,
            // from a code other than "200", changes nothing.
            JSONObject user = savedUser(resp);
            if (user != null) {
                activity.currentWallet = user.getString("wallet");
                // currentWallet keeps the bare wallet text. Only the label gets
                // CurrencySymbol.symbol in front.
                activity.walletAmountTextView.setText(CurrencySymbol.symbol + user.getString("wallet"));
                activity.nameTextView.setText(user.getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The profile reply's user, its wallet and name saved to the session; null when the reply is no success. */
    static JSONObject savedUser(String resp) throws JSONException {
        JSONObject json = new JSONObject(resp);
        // The code field is read as a string and compared with "200". If the key is missing, a
        // JSONException reaches the catch in Responce.
        if (!json.getString("code").equals("200")) {
            return null;
        }
        // Only the first entry of user_data is read. An empty array throws JSONException.
        JSONObject user = json.getJSONArray("user_data").getJSONObject(0);
        SessionManager.putString("wallet", user.getString("wallet"));
        SessionManager.putString("name", user.getString("name"));
        return user;
    }
}
