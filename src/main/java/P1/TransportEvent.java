/*
 * Stores the six parts of a transport event given to the constructor and returns each one
 * unchanged from its matching EventInternal getter. The object never changes after it is built.
 */
package P1;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

import java.util.Map;

/** Library internal (datatransport's event value): what DialogScreen.build() assembles. */
public final class TransportEvent extends EventInternal {
    private final String transportName;
    /**
     * Kept as an Integer, so getCode() returns null when the constructor was given null.
     */
    private final Integer code;
    private final EncodedPayload encodedPayload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> autoMetadata;

    /**
     * eventMillis and uptimeMillis arrive as Long and are unboxed into long fields, so a null for
     * either throws NullPointerException here rather than later in a getter.
     */
    public TransportEvent(String transportName, Integer code, EncodedPayload encodedPayload, Long eventMillis, Long uptimeMillis,
            Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    @Override
    public String getTransportName() {
        return transportName;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public EncodedPayload getEncodedPayload() {
        return encodedPayload;
    }

    @Override
    public long getEventMillis() {
        return eventMillis;
    }

    @Override
    public long getUptimeMillis() {
        return uptimeMillis;
    }

    /**
     * Returns the same map reference the constructor received, so later changes made to that map
     * show through here.
     */
    @Override
    protected Map<String, String> getAutoMetadata() {
        return autoMetadata;
    }
}
