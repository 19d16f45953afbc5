/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/** An event as the event configuration sees it: name, time and parameters. */
public final class zzad {
    private String name;
    private final long timestamp;
    private final Map params;

    public zzad(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = new HashMap(params);
    }

    public long zza() {
        return timestamp;
    }

    public String zzb() {
        return name;
    }

    public Map zzc() {
        return params;
    }

    public void zza(String name) {
        this.name = name;
    }
}
