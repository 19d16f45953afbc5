/*
 * Sends a support ticket as a Volley POST to create_ticket, with a form body of user ID, token,
 * message and the activity's imageBase64. Replies go to SupportTicketResponseListener, and
 * failures go to SupportErrorListener.
 */
package com.calvirix.app.Activity;

import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

import app.game.timer.SessionManager;

/** Sends a new support ticket: its text and the picture attached (Base64, empty if none). */
public final class CreateTicketRequest extends StringRequest {
    public final SupportActivity activity;
    public final String message;

    public CreateTicketRequest(SupportActivity activity, SupportTicketResponseListener listener, SupportErrorListener errorListener, String message) {
        // The endpoint is built from the server_url string resource, like the app's other calls.
        super(Method.POST, activity.getString(R.string.server_url) + "api/User/create_ticket", listener, errorListener);
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        params.put("message", message);
        // The image is read from the activity when Volley builds the body, not in the constructor.
        // A picture set on the activity before sending is therefore included.
        params.put("image", activity.imageBase64);
        return params;
    }
}
