/*
 * A Volley POST to api/User/change_password that builds its form body from
 * ChangePasswordFragment's two password fields plus the session's user id and token. Successful
 * replies go to PasswordChangeResponseListener and failures go to PasswordChangeErrorListener.
 */
package app.account;

import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

import app.game.timer.SessionManager;

/** Sends the old and the new password; the server changes the password only when the old one matches. */
public final class ChangePasswordRequest extends StringRequest {
    public final ChangePasswordFragment owner;

    public ChangePasswordRequest(ChangePasswordFragment owner, PasswordChangeResponseListener listener, PasswordChangeErrorListener errorListener) {
        // The URL is built from owner.activity, so the fragment's activity must already be set
        // when the request is created.
        super(Method.POST, owner.activity.getString(R.string.server_url) + "api/User/change_password", listener, errorListener);
        this.owner = owner;
    }

    /**
     * Volley calls this only when it builds the request body, so the fields are read at send time,
     * not at construction. Edits made after queueing are therefore sent. The passwords are sent
     * untrimmed.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        params.put("old_password", owner.oldPasswordField.getText().toString());
        params.put("new_password", owner.newPasswordField.getText().toString());
        return params;
    }
}
