/*
 * When a support request fails, closes the loading dialog and shows a generic toast. The typed
 * message and attached picture stay in place for another try.
 */
package com.calvirix.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

public final class SupportErrorListener implements Response.ErrorListener {
    public final SupportActivity activity;

    public SupportErrorListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        AppUtils.showToast(activity, "Something went wrong");
    }
}
