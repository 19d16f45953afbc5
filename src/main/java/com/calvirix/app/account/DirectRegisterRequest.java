/*
 * Volley POST to the direct_register route, sending login type, id, email and display name as form
 * fields.
 */
package com.calvirix.app.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

/** Backend login: the server signs in, or registers, the user of that login type and id. */
public final class DirectRegisterRequest extends StringRequest {
    public final LoginScreen login;
    public final String loginType;
    public final String id;

    public DirectRegisterRequest(LoginScreen login, LoginResponseListener listener, LoginErrorListener errorListener,
            String loginType, String id) {
        super(Method.POST, login.getString(R.string.server_url) + "api/User/direct_register", listener, errorListener);
        this.login = login;
        this.loginType = loginType;
        this.id = id;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("login_type", loginType);
        // A null id is sent as the text "null".
        params.put("id", "" + id);
        params.put("email", login.getUserEmail());
        params.put("name", login.getUserDisplayName());
        return params;
    }
}
