/*
 * Closes the loading dialog and shows the server's message. Only on code 200 does it empty the
 * form and request the ticket list again.
 */
package com.calvirix.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;

/** The server's answer to a new ticket: its message is shown; a ticket made clears the form and reloads the list. */
public final class SupportTicketResponseListener implements Response.Listener<String> {
    public final SupportActivity activity;

    public SupportTicketResponseListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            AppUtils.showToast(activity, json.getString("message"));
            // Any other code leaves the message and picture in place, so the user can send again.
            // On success the gallery icon returns as the empty-slot picture.
            if (json.getString("code").equals("200")) {
                activity.messageInput.setText("");
                activity.imageBase64 = "";
                activity.imageFile = null;
                activity.attachmentView.setImageResource(android.R.drawable.ic_menu_gallery);
                activity.loadTickets();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
