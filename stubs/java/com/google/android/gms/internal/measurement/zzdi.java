/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

/** Receives a string result from the measurement service. */
public interface zzdi {
    void zza(String result);
}
