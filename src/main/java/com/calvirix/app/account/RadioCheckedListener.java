package com.calvirix.app.account;

import android.view.View;
import android.widget.RadioGroup;

import com.calvirix.app.R;

/**
 * The login type: an existing user signs in with the OTP form (the flipper shows); a new user also gives
 * a name and email, and the flipper stays hidden until the OTP is sent, so the OTP is asked for "signup".
 */
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final LoginScreen login;
    public final int code;

    public RadioCheckedListener(LoginScreen login, int code) {
        this.login = login;
        this.code = code;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean signup = checkedId == R.id.rbSignup;
        int fields = signup ? View.VISIBLE : View.GONE;
        login.firstNameInput.setVisibility(fields);
        login.lastNameInput.setVisibility(fields);
        login.emailInput.setVisibility(fields);
        login.formFlipper.setDisplayedChild(0);
        login.formFlipper.setVisibility(signup ? View.GONE : View.VISIBLE);
        login.titleView.setText(signup ? R.string.login_title_signup : R.string.login_title);
    }
}
