/*
 * Maps each login-screen button to a LoginScreen call by a fixed code given at construction; the
 * default branch serves code 5 and any other unlisted code.
 */
package com.calvirix.app.account;

import android.content.Intent;
import android.view.View;

/** The login screen's buttons: 0 send OTP, 1 verify, 2 resend, 3 mobile tab, 4 register tab, 5 change number. */
public final class ButtonClickListener implements View.OnClickListener {
    public final LoginScreen login;
    public final int code;

    public ButtonClickListener(LoginScreen login, int code) {
        this.login = login;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                login.sendOTPRegister(view);
                return;
            case 1:
                login.verifyOTP(view);
                return;
            case 2:
                login.resentOTP(view);
                return;
            case 3:
                // Checks the login radio button instead of opening a screen.
                login.loginTypeGroup.check(com.calvirix.app.R.id.rbLogin);
                return;
            case 4:
                // Opens Register_Activity rather than switching the form on this screen.
                login.startActivity(new Intent(login, Register_Activity.class));
                return;
            default:
                login.editSendotp(view);
        }
    }
}
