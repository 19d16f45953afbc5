/*
 * Volley error path for the backend login: closes the progress dialog, logs the error and shows a
 * retry toast.
 */
package com.calvirix.app.account;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;
import logging.AppLog;

/** The backend login could not be reached. */
public final class LoginErrorListener implements Response.ErrorListener {
    public final LoginScreen login;
    public final ProgressDialog dialog;

    public LoginErrorListener(LoginScreen login, ProgressDialog dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the dialog never stays open after a failure.
        dialog.dismiss();
        AppLog.error("BACKEND", "Login request failed", error);
        AppUtils.showToast(login, "Login failed, please try again");
    }
}
