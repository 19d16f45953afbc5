/*
 * A Volley POST that registers a mobile number by sending it with the OTP id and the OTP as form
 * parameters, which Volley reads from getParams when it builds the body. The server's answer goes
 * to the response listener and a failure goes to the error listener, both given to the
 * constructor.
 */
package com.calvirix.app.account;

import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

/** Registers the mobile number with the server, proving it with the OTP the server sent (otp_id names it). */
public final class RegisterRequest extends StringRequest {
    public final String mobile;
    public final String otpId;
    public final String otp;

    public RegisterRequest(Register_Activity activity, RegisterResponseListener listener, RegisterErrorListener errorListener,
            String mobile, String otpId, String otp) {
        // The URL is the server_url resource with "api/User/register" appended directly, so that
        // resource has to end in a slash for the route to join correctly.
        super(Method.POST, activity.getString(R.string.server_url) + "api/User/register", listener, errorListener);
        this.mobile = mobile;
        this.otpId = otpId;
        this.otp = otp;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("otp_id", otpId);
        params.put("otp", otp);
        return params;
    }
}
