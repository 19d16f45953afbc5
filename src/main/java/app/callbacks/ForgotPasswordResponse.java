/*
 * Shows the server's forgot-password reply as a toast on the dialog's context. It shows the
 * "message" field when the reply parses as JSON, and the raw reply text otherwise.
 */
package app.callbacks;

import android.os.Bundle;

import com.calvirix.app.Interface.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;
import app.login.ForgotPasswordDialog;

/** The server's answer to a forgot-password request: its message is shown. */
public final class ForgotPasswordResponse implements Callback {
    public final ForgotPasswordDialog dialog;
    public final int requestCode;

    public ForgotPasswordResponse(ForgotPasswordDialog dialog, int requestCode) {
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        try {
            // optString gives an empty string when the key is absent, so valid JSON without
            // "message" shows an empty toast.
            AppUtils.showToast(dialog.context, new JSONObject(resp).optString("message"));
        } catch (JSONException e) {
            AppUtils.showToast(dialog.context, resp);
        }
    }
}
