package app.tasks;

import android.util.Log;

/** Library internal (measurement): the error logger of the task runtime. */
public final class TaskLogger {
    public final MessageLogger error = new MessageLogger(Log.ERROR);
}
