package app.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Library internal (cloud messaging): the client of the messaging service, one per process. No
 * messaging service runs beside this app, so a request fails as it does on a device without one.
 */
public final class MessageTransport {
    private static MessageTransport instance;
    public final Context context;
    public int nextRequestId;

    private MessageTransport(Context context) {
        this.context = context;
    }

    public static synchronized MessageTransport getInstance(Context context) {
        if (instance == null) {
            instance = new MessageTransport(context.getApplicationContext());
        }
        return instance;
    }

    public Task send(TransportRequest request) {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
