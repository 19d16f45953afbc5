/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The stored event protos: an event (zze) with its parameters (zzg). */
public final class zzfu {
    private zzfu() {
    }

    public static final class zze {
        public final long timestamp;
        public final List<zzg> params;

        zze(long timestamp, List<zzg> params) {
            this.timestamp = timestamp;
            this.params = params;
        }

        public static zza zze() {
            return new zza();
        }

        /** The event as bytes: its time, then each parameter's name and value. */
        public byte[] zzbx() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (DataOutputStream out = new DataOutputStream(bytes)) {
                out.writeLong(timestamp);
                out.writeInt(params.size());
                for (zzg param : params) {
                    out.writeUTF(param.name);
                    out.writeUTF(String.valueOf(param.value));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        public static final class zza {
            private long timestamp;
            private final List<zzg> params = new ArrayList<>();

            public zza zza(long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public zza zza(zzg.zza param) {
                params.add(param.build());
                return this;
            }

            public zze zzah() {
                return new zze(timestamp, new ArrayList<>(params));
            }
        }
    }

    public static final class zzg {
        public final String name;
        public final Object value;

        zzg(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public static zza zze() {
            return new zza();
        }

        public static final class zza {
            private String name;
            private Object value;

            public zza zza(String name) {
                this.name = name;
                return this;
            }

            public zza zzb(Object value) {
                this.value = value;
                return this;
            }

            zzg build() {
                return new zzg(name, value);
            }
        }
    }
}
