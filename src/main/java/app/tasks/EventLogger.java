package app.tasks;

import android.util.Log;

/** Library internal (measurement): the verbose, warning and error loggers of a trigger service. */
public final class EventLogger {
    public final MessageLogger warning = new MessageLogger(Log.WARN);
    public final MessageLogger error = new MessageLogger(Log.ERROR);
    public final MessageLogger verbose = new MessageLogger(Log.VERBOSE);

    public static LogValue of(String value) {
        return new LogValue(value);
    }
}
