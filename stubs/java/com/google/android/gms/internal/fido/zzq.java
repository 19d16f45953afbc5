/* Stand-in for a play-services-fido internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

/** The callback the FIDO2 service answers a request on: a status and the intent to start. */
public abstract class zzq {
    public abstract void zzb(Status status, PendingIntent data);
}
