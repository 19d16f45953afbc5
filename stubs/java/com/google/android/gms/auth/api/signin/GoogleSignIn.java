/*
 * Stand-in for Google Sign-In (play-services-auth is not served; sign-in services are not rebuilt, stubs/).
 * The sign-in result intent carries the account as extras id, givenName, familyName, email and photoUrl;
 * without an id the sign-in counts as cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(12501, "Sign-in cancelled")));
        }
        String photo = data.getStringExtra("photoUrl");
        return Tasks.forResult(new GoogleSignInAccount(id, data.getStringExtra("givenName"),
                data.getStringExtra("familyName"), data.getStringExtra("email"), photo == null ? null : Uri.parse(photo)));
    }
}
