package app.messaging;

import android.os.Bundle;

/** Library internal (cloud messaging): a request to the messaging service with its id, kind and data. */
public final class TransportRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final int flags;

    public TransportRequest(int requestId, int what, Bundle data, int flags) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
