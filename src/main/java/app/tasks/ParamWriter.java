/*
 * Converts event parameters between forms. A Bundle becomes a HashMap, and a zzad event becomes an
 * AppEvent whose values are typed into a new Bundle.
 */
package app.tasks;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzfu;

import java.util.HashMap;
import java.util.Map;

/** Library internal (measurement): moves event parameters between bundles, maps and stored protos. */
public final class ParamWriter {
    public void putParam(zzfu.zzg.zza param, Object value) {
        param.zzb(value);
    }

    public static HashMap toHashMap(Bundle bundle, boolean keepNull) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // With keepNull false, keys that hold null are skipped. With keepNull true, they are
            // kept and map to null.
            if (value != null || keepNull) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static AppEvent toEvent(zzad event) {
        Bundle params = new Bundle();
        for (Object entry : event.zzc().entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            Object value = e.getValue();
            // Longs and doubles keep their type, any other non-null value is stored as its
            // toString text, and null values are left out of the bundle.
            if (value instanceof Long) {
                params.putLong((String) e.getKey(), (Long) value);
            } else if (value instanceof Double) {
                params.putDouble((String) e.getKey(), (Double) value);
            } else if (value != null) {
                params.putString((String) e.getKey(), value.toString());
            }
        }
        // The origin is always the fixed label app, the name comes from zzb and the timestamp from
        // zza.
        return new AppEvent(event.zzb(), new EventParams(params), "app", event.zza());
    }
}
