/*
 * A Volley POST whose URL is server_url plus api/ColorPrediction3Min/ plus the path. Its form body
 * always carries user_id and token from the Login_data preferences. getParams returns the same
 * map, so other fields can be put into params before the request is sent.
 */
package com.calvirix.app._ColorPrediction;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST to api/ColorPrediction3Min/&lt;path&gt; with the signed-in user and the given fields.
 */
class ColorRequest extends StringRequest {
    /**
     * Filled in the constructor and sent as the form body.
     */
    final Map<String, String> params = new HashMap<>();

    ColorRequest(Context context, String path, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // server_url must end with a slash, because the pieces are joined without one.
        super(Request.Method.POST, context.getString(R.string.server_url) + "api/ColorPrediction3Min/" + path, listener, errorListener);
        SharedPreferences prefs = context.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
        // Missing login data gives empty strings, so both keys are always present in the body.
        params.put("user_id", prefs.getString("user_id", ""));
        params.put("token", prefs.getString("token", ""));
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
