/*
 * Stand-in for Firebase Authentication's phone verification (stubs/). No SMS can be sent here: as with a
 * test phone number set up for a Firebase project, only the number in the app's setting
 * firebase_test_phone_number gets a code, and the code it takes is the setting firebase_test_phone_code.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {

    /** Open verifications: id to {phone number, expected code}. */
    private static final Map<String, String[]> VERIFICATIONS = new ConcurrentHashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Activity activity = options.activity;
        String testNumber = setting(activity, "firebase_test_phone_number");
        String testCode = setting(activity, "firebase_test_phone_code");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testNumber.isEmpty() || !testNumber.equals(options.phoneNumber)) {
                options.callbacks.onVerificationFailed(new FirebaseException(
                        "No code can be sent to " + options.phoneNumber + " here; use the test number."));
                return;
            }
            String verificationId = UUID.randomUUID().toString();
            VERIFICATIONS.put(verificationId, new String[]{options.phoneNumber, testCode});
            options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The verified phone number when the credential's code is right, else null. */
    static String phoneFor(PhoneAuthCredential credential) {
        String[] verification = VERIFICATIONS.get(credential.verificationId);
        return verification != null && verification[1].equals(credential.code) ? verification[0] : null;
    }

    private static String setting(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        return id == 0 ? "" : activity.getString(id);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
