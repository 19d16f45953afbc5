/*
 * When the spin-reward request fails, closes the reward screen's loading dialog and shows a
 * generic toast.
 */
package com.calvirix.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

public final class RewardErrorListener implements Response.ErrorListener {
    public final Spinner_Wheels_Reward activity;

    public RewardErrorListener(Spinner_Wheels_Reward activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        AppUtils.showToast(activity, "Something went wrong");
    }
}
