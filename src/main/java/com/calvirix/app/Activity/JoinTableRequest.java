/*
 * POSTs the private-table code, with the signed-in user's id and token, to the join endpoint under
 * the server URL. Replies go to JoinTableResponseListener and failures go to
 * JoinTableErrorListener.
 */
package com.calvirix.app.Activity;

import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

/** Asks the server for the private rummy table whose code the user entered on the Homepage. */
public final class JoinTableRequest extends StringRequest {
    public final Homepage homepage;
    public final String code;

    public JoinTableRequest(Homepage homepage, JoinTableResponseListener listener, JoinTableErrorListener errorListener, String code) {
        super(Method.POST, homepage.getString(R.string.server_url) + "api/Rummy/join_private_table", listener, errorListener);
        this.homepage = homepage;
        this.code = code;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The id and token are read from Login_data each time Volley asks for the body; a missing
        // value is sent as an empty string.
        params.put("user_id", homepage.getSharedPreferences("Login_data", 0).getString("user_id", ""));
        params.put("token", homepage.getSharedPreferences("Login_data", 0).getString("token", ""));
        params.put("table_id", code);
        return params;
    }
}
