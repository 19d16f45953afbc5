/*
 * Closes the loading dialog on any reply, then shows the server's message as a toast whatever the
 * code is.
 */
package com.calvirix.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;

/** The server's answer to the daily wheel's coins: its message is shown. */
public final class RewardResponseListener implements Response.Listener<String> {
    public final Spinner_Wheels_Reward activity;

    public RewardResponseListener(Spinner_Wheels_Reward activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.loadingDialog.dismiss();
        try {
            // A reply that is not JSON, or has no message, shows nothing more than the printed
            // trace; the dialog is already closed by then.
            AppUtils.showToast(activity, new JSONObject(response).getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
