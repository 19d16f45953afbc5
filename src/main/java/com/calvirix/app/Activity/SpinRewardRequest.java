/*
 * POSTs the user's id, token and the coins won on the wheel to the spin-reward endpoint.
 * RewardResponseListener and RewardErrorListener handle the outcome.
 */
package com.calvirix.app.Activity;

import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

import app.game.timer.SessionManager;

/** Sends the daily wheel's coins to the server, which adds them to the wallet. */
public final class SpinRewardRequest extends StringRequest {
    public final Spinner_Wheels_Reward activity;

    public SpinRewardRequest(Spinner_Wheels_Reward activity, RewardResponseListener listener, RewardErrorListener errorListener) {
        super(Method.POST, activity.getString(R.string.server_url) + "api/User/spin_reward", listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        // Read when Volley builds the body, not when the request object is created, so rewardCoins
        // must hold the won amount before the request is queued.
        params.put("coin", String.valueOf(activity.rewardCoins));
        return params;
    }
}
