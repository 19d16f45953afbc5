/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** An event configuration: runs on an event and tells whether it edited it or created others. */
public final class zzb {
    private final Events events = new Events();
    private boolean edited;

    /** Runs on the event; false when the configuration had nothing to apply. */
    public boolean zza(zzad event) throws zzc {
        events.current = event;
        edited = false;
        return true;
    }

    public Events zza() {
        return events;
    }

    public boolean zzc() {
        return !events.created.isEmpty();
    }

    public boolean zzd() {
        return edited;
    }

    /** The event being processed and the events created while processing it. */
    public static final class Events {
        public zzad current;
        public final List<zzad> created = new ArrayList<>();

        public zzad zzb() {
            return current;
        }

        public List<zzad> zzc() {
            return created;
        }
    }
}
