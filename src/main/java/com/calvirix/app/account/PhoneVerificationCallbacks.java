/*
 * Handles the three outcomes of an OTP request; each one first closes the progress dialog.
 */
package com.calvirix.app.account;

import android.app.ProgressDialog;
import android.view.View;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import app.game.timer.AppUtils;
import logging.AppLog;

/** The OTP request's outcome: the code sent (the OTP boxes show), verified at once, or refused. */
public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final LoginScreen login;
    public final ProgressDialog dialog;

    public PhoneVerificationCallbacks(LoginScreen login, ProgressDialog dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        dialog.dismiss();
        // The verification id and resend token are kept on LoginScreen for the later code check
        // and resend.
        login.setVerificationId(verificationId);
        login.setResendToken(token);
        login.formFlipper.setVisibility(View.VISIBLE);
        // Moves ahead only from the first page, so a resend does not step past the OTP boxes.
        if (login.formFlipper.getDisplayedChild() == 0) {
            login.formFlipper.showNext();
        }
        AppUtils.showToast(login, "OTP sent");
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        // Verification can complete without the user typing the code; the credential then goes
        // straight to sign-in.
        dialog.dismiss();
        login.signInWithPhoneCredential(credential);
    }

    @Override
    public void onVerificationFailed(FirebaseException exception) {
        dialog.dismiss();
        AppLog.error("FIREBASE_OTP", "Verification failed", exception);
        // A null message is shown as the text "null".
        AppUtils.showToast(login, "" + exception.getMessage());
    }
}
