package app.tasks;

import android.util.Log;

/** Library internal (measurement): an upload request of the measurement service, with its debug log. */
public final class ServiceTask {
    public final MessageLogger debugLog = new MessageLogger(Log.DEBUG);
}
