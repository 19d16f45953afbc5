/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** The install referrer service. */
public interface zzby {
    Bundle zza(Bundle request) throws RemoteException;
}
