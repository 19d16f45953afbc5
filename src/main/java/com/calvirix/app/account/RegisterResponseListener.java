/*
 * Handles the server's answer to the register call. It first dismisses the progress dialog opened
 * before the request, then parses the body as JSON, shows its message as a toast and closes the
 * registration activity when the code is "200". A body that is not JSON shows a fixed failure
 * toast instead.
 */
package com.calvirix.app.account;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;

/** The registration's answer is shown; once registered, the screen closes back to the login. */
public final class RegisterResponseListener implements Response.Listener<String> {
    public final Register_Activity activity;
    public final ProgressDialog dialog;

    public RegisterResponseListener(Register_Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            AppUtils.showToast(activity, json.optString("message"));
            // optString gives an empty string when code is missing, so any reply other than
            // exactly "200" leaves the screen open after the toast.
            if (json.optString("code").equals("200")) {
                activity.finish();
            }
        } catch (JSONException e) {
            AppUtils.showToast(activity, "Registration failed");
        }
    }
}
