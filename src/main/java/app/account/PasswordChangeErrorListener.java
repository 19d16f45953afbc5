/*
 * A Volley error handler for a password change. It always closes the owner's progress dialog and
 * shows one generic toast, whatever the error was.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

public final class PasswordChangeErrorListener implements Response.ErrorListener {
    public final ChangePasswordFragment owner;

    public PasswordChangeErrorListener(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.progressDialog.dismiss();
        AppUtils.showToast(owner.activity, "Something went wrong");
    }
}
