package app.account;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;

/** The server's answer to a password change: its message is shown, and a change made closes the sheet. */
public final class PasswordChangeResponseListener implements Response.Listener<String> {
    public final ChangePasswordFragment owner;

    public PasswordChangeResponseListener(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        owner.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            AppUtils.showToast(owner.activity, json.getString("message"));
            if (json.getString("code").equals("200")) {
                owner.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
