/*
 * Handles two replies of the 3-minute screen, chosen by code. Code 2 closes the activity without
 * reading the reply. Any other code passes the reply to ActivityCallback.savedUser and, when that
 * returns a user object, shows the wallet with the currency symbol and the name.
 */
package com.calvirix.app._ColorPrediction;

import android.os.Bundle;

import currency.CurrencySymbol;
import com.calvirix.app.Interface.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1: the profile reply of the 3-minute screen (name and wallet). 2: exit confirmed, the screen
 * closes.
 */
public final class Socket3ResponseHandler implements Callback {
    public final ColorPrediction3_Socket activity;
    public final int code;

    public Socket3ResponseHandler(ColorPrediction3_Socket activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void Responce(String resp, String error, Bundle bundle) {
        if (code == 2) {
            activity.finish();
            return;
        }
        try {
            // A null result leaves the labels as they were; a missing name key throws after the
            // wallet label is already set, and the exception is only printed.
            JSONObject user = ActivityCallback.savedUser(resp);
            if (user != null) {
                activity.walletLabel = CurrencySymbol.symbol + user.getString("wallet");
                activity.walletTv.setText(activity.walletLabel);
                activity.usernameTv.setText(user.getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
