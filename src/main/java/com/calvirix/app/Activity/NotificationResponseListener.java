/*
 * Closes the loading dialog, then rebuilds the activity's notification list from the reply's list
 * array, one item per entry's msg. The list is then shown in the recycler view through a new
 * adapter.
 */
package com.calvirix.app.Activity;

import com.android.volley.Response;
import com.calvirix.app.model.NotificationItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.adapter.ChipsAdapter;
import app.game.timer.AppUtils;

/** Lists the notifications the server sent (ChipsAdapter type 1), or shows its message. */
public final class NotificationResponseListener implements Response.Listener<String> {
    public final NotificationActivity activity;

    public NotificationResponseListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the dialog closes on every reply, good or bad.
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (!json.optString("code").equals("200")) {
                AppUtils.showToast(activity, json.optString("message"));
                return;
            }
            JSONArray list = json.getJSONArray("list");
            // A new list is made on each reply, so a second reply replaces the items instead of
            // appending to them. A missing msg becomes an empty string.
            activity.notificationList = new ArrayList();
            for (int i = 0; i < list.length(); i++) {
                activity.notificationList.add(new NotificationItem(list.getJSONObject(i).optString("msg")));
            }
            activity.recycler_view.setAdapter(new ChipsAdapter(activity, activity.notificationList, 1));
        } catch (JSONException e) {
            // On malformed JSON or a missing list, the adapter is not replaced and the screen
            // keeps what it already showed.
            e.printStackTrace();
        }
    }
}
