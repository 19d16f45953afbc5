/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** The event interceptor on the service side. */
public interface zzdj {
    void zza(String origin, String name, Bundle params, long timestamp) throws RemoteException;
}
