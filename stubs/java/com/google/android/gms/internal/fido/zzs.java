/* Stand-in for a play-services-fido internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.fido;


/** The FIDO2 service: takes a request and answers on the callback. */
public interface zzs {
    void zzc(zzq callback, Object options);
}
