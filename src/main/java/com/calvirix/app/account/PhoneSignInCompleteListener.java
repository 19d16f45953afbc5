/*
 * Completion handler for the phone credential sign-in: on success it copies the form's email and
 * name into LoginScreen and starts the backend login with the mobile number as the id.
 */
package com.calvirix.app.account;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import app.game.timer.AppUtils;

/** After the phone sign-in: a verified number logs in to the backend; a wrong code is refused. */
public final class PhoneSignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final LoginScreen login;
    public final ProgressDialog dialog;

    public PhoneSignInCompleteListener(LoginScreen login, ProgressDialog dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        dialog.dismiss();
        // Any unsuccessful task shows this message, whatever the cause.
        if (!task.isSuccessful()) {
            AppUtils.showToast(login, "Invalid OTP");
            return;
        }
        // DirectRegisterRequest reads getUserEmail and getUserDisplayName for its params, so these
        // are set before the backend login starts.
        login.setUserEmail(AppUtils.getText(login.emailInput));
        // Trimmed, so an empty first name leaves only the last name.
        login.setUserDisplayName((AppUtils.getText(login.firstNameInput) + " " + AppUtils.getText(login.lastNameInput)).trim());
        login.loginWithBackend(AppUtils.getText(login.mobileInput), AppUtils.getText(login.firstNameInput),
                AppUtils.getText(login.lastNameInput), "mobile");
    }
}
