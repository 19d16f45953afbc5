/* Stand-in for Google Sign-In's account (play-services-auth is not served; sign-in services are not rebuilt, stubs/). */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String givenName;
    private final String familyName;
    private final String email;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String givenName, String familyName, String email, Uri photoUrl) {
        this.id = id;
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
