/* Stand-in for Firebase Authentication's credential type (see FirebaseAuth, stubs/). */
package com.google.firebase.auth;

public abstract class AuthCredential {
}
