/*
 * POSTs the signed-in user's id and token to the notification endpoint. The reply goes to
 * NotificationResponseListener and a failure goes to NotificationErrorListener.
 */
package com.calvirix.app.Activity;

import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

/** Asks the server for the signed-in user's notifications. */
public final class NotificationRequest extends StringRequest {
    public final NotificationActivity activity;

    public NotificationRequest(NotificationActivity activity, NotificationResponseListener listener, NotificationErrorListener errorListener) {
        super(Method.POST, activity.getString(R.string.server_url) + "api/User/notification", listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Values are read from Login_data when Volley builds the body; a missing value is sent as
        // an empty string.
        params.put("user_id", activity.getSharedPreferences("Login_data", 0).getString("user_id", ""));
        params.put("token", activity.getSharedPreferences("Login_data", 0).getString("token", ""));
        return params;
    }
}
