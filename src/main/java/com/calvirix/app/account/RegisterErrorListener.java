/*
 * Volley error path for registration: closes the progress dialog and shows a retry toast; the
 * error itself is neither logged nor shown.
 */
package com.calvirix.app.account;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

/** The registration request could not be sent. */
public final class RegisterErrorListener implements Response.ErrorListener {
    public final Register_Activity activity;
    public final ProgressDialog dialog;

    public RegisterErrorListener(Register_Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        AppUtils.showToast(activity, "Registration failed, please try again");
    }
}
