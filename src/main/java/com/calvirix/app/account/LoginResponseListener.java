/*
 * Volley success path for the backend login; it carries the first and last name entered on the
 * form, which take priority over the server's name.
 */
package com.calvirix.app.account;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;

/** The backend login's answer: code 200 saves the session and opens Homepage, anything else shows its message. */
public final class LoginResponseListener implements Response.Listener<String> {
    public final LoginScreen login;
    public final ProgressDialog dialog;
    public final String givenName;
    public final String familyName;

    public LoginResponseListener(LoginScreen login, ProgressDialog dialog, String givenName, String familyName) {
        this.login = login;
        this.dialog = dialog;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed on every path, before any parsing.
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // Compared as text, so a numeric 200 also passes, since optString turns it into "200".
            if (!json.optString("code").equals("200")) {
                AppUtils.showToast(login, json.optString("message", "Login failed"));
                return;
            }
            // Example: "Asha" and "" give "Asha"; two empty parts trim to "", so the server's name
            // is used instead.
            String name = (givenName + " " + familyName).trim();
            LoginScreen.saveSessionAndOpenHome(login, json.getString("user_id"),
                    name.isEmpty() ? json.optString("name") : name, json.optString("mobile"), json.optString("token", null));
        } catch (JSONException e) {
            AppUtils.showToast(login, "Login failed");
        }
    }
}
