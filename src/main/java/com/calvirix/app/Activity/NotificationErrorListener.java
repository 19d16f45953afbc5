package com.calvirix.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

/** The notifications request failed: the loading dialog closes and the error shows. */
public final class NotificationErrorListener implements Response.ErrorListener {
    public final NotificationActivity activity;

    public NotificationErrorListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        AppUtils.showToast(activity, "Could not load the notifications");
    }
}
