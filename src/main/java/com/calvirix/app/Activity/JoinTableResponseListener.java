/*
 * Turns the join reply into one of two outcomes: a toast of the server's message, or the start of
 * the rummy point screen set up as a private join of the returned table.
 */
package com.calvirix.app.Activity;

import android.content.Intent;

import com.android.volley.Response;
import com.calvirix.app._Rummy.RummyPointSocket;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;

/** A known code opens the rummy table as a private join (as TableActivity's code dialog does); else the message shows. */
public final class JoinTableResponseListener implements Response.Listener<String> {
    public final Homepage homepage;

    public JoinTableResponseListener(Homepage homepage) {
        this.homepage = homepage;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any code other than the string 200, including a missing code, stops here and shows
            // the server's message.
            if (!json.optString("code").equals("200")) {
                AppUtils.showToast(homepage, json.optString("message"));
                return;
            }
            Intent intent = new Intent(homepage, RummyPointSocket.class);
            // A table of 2 players sets the player2 extra; any other count, or no count at all,
            // sets player5.
            intent.putExtra(json.optString("no_of_players").equals("2") ? "player2" : "player5", "1");
            intent.putExtra("actiontype", "join");
            intent.putExtra("private_table", "1");
            // table_id is required. If it is absent, the JSONException path shows a generic toast
            // instead of opening the table.
            intent.putExtra("table_id", json.getString("table_id"));
            intent.putExtra("table_type", "1");
            homepage.startActivity(intent);
        } catch (JSONException e) {
            AppUtils.showToast(homepage, "Something went wrong");
        }
    }
}
