/*
 * Stand-in for Firebase Authentication (firebase-auth is not served; sign-in services are not rebuilt, stubs/).
 * Only the members the app calls. Phone sign-in checks the code against the test number's code that the
 * app's settings hold (PhoneAuthProvider); there is no SMS here.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Succeeds when the credential's code is the one sent for its verification, and fails otherwise. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String phoneNumber = PhoneAuthProvider.phoneFor(phone);
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseException("The verification code is invalid."));
        }
        return Tasks.forResult(new AuthResult(new FirebaseUser(phoneNumber)));
    }
}
