/*
 * Sends a 3-minute bet as a form POST to the place_bet route under the server URL from resources.
 * Volley calls getParams when it builds the body, so the login data, game id and chip amount are
 * read at send time, not when the request object is made. Replies go to the listener and failures
 * to the error listener given here.
 */
package com.calvirix.app._ColorPrediction;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.GameApplication;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A bet of the 3-minute screen: the chosen chip amount on the tag of the current game.
 */
public final class Socket3PlaceBetRequest extends StringRequest {
    public final ColorPrediction3_Socket activity;
    public final String tag;

    public Socket3PlaceBetRequest(ColorPrediction3_Socket activity, Socket3PlaceBetListener listener,
            Socket3PlaceBetErrorListener errorListener, String tag) {
        super(Request.Method.POST, GameApplication.appContext.getString(R.string.server_url)
                + "api/ColorPrediction3Min/place_bet", listener, errorListener);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    protected Map<String, String> getParams() {
        // Missing login entries become empty strings, and the request is still sent with them.
        SharedPreferences prefs = activity.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", prefs.getString("user_id", ""));
        params.put("token", prefs.getString("token", ""));
        // Adding an empty string turns gameId into text whatever its numeric type.
        params.put("game_id", "" + activity.gameId);
        params.put("bet", tag);
        params.put("amount", activity.selectedBetText);
        return params;
    }
}
