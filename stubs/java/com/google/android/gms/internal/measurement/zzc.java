/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

/** Thrown when an event configuration fails to run. */
public final class zzc extends Exception {
    public zzc(String message) {
        super(message);
    }
}
