/*
 * Attached to each of the six OTP boxes, it finds its own box by identity and moves focus one box
 * forward or back.
 */
package com.calvirix.app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Moves the focus to the next OTP box once a digit is typed, and back when a box is emptied. */
public final class OtpTextWatcher implements TextWatcher {
    public final LoginScreen login;
    public final EditText box;

    public OtpTextWatcher(LoginScreen login, EditText box) {
        this.login = login;
        this.box = box;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText[] boxes = {login.otpDigit1, login.otpDigit2, login.otpDigit3, login.otpDigit4, login.otpDigit5, login.otpDigit6};
        // If this watcher's box is not one of the six, nothing happens.
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i] == box) {
                // Example: one digit in box 3 (index 2) focuses box 4; the last box keeps focus,
                // and clearing the first box does not move it.
                if (s.length() == 1 && i < boxes.length - 1) {
                    boxes[i + 1].requestFocus();
                } else if (s.length() == 0 && i > 0) {
                    boxes[i - 1].requestFocus();
                }
                return;
            }
        }
    }
}
