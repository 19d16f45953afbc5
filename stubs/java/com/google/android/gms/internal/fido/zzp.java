/* Stand-in for a play-services-fido internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.fido;

import com.google.android.gms.common.internal.ServiceClient;

/** The FIDO2 client connection: hands out the service it is bound to. */
public final class zzp implements ServiceClient {
    private final zzs service;

    public zzp(zzs service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
