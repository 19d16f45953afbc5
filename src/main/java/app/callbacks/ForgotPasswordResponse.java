package app.callbacks;

import android.os.Bundle;

import com.calvirix.app.Interface.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;
import app.login.DialogBuilder;

/** The server's answer to a forgot-password request: its message is shown. */
public final class ForgotPasswordResponse implements Callback {
    public final DialogBuilder builder;
    public final int requestCode;

    public ForgotPasswordResponse(DialogBuilder builder, int requestCode) {
        this.builder = builder;
        this.requestCode = requestCode;
    }

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        try {
            AppUtils.showToast(builder.context, new JSONObject(resp).optString("message"));
        } catch (JSONException e) {
            AppUtils.showToast(builder.context, resp);
        }
    }
}
