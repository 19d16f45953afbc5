/*
 * Joins a message and its arguments into one line and prints it at this logger's priority. The
 * value, pair and triple variants only forward to log.
 */
package app.tasks;

import android.util.Log;

/** Library internal (measurement): writes messages of one level to the log under the tag "FA". */
public final class MessageLogger {
    public final int priority;

    public MessageLogger(int priority) {
        this.priority = priority;
    }

    public void log(String message, Object... args) {
        StringBuilder text = new StringBuilder(message);
        // The first argument follows a colon and the rest follow commas, so log("Sent", 3, "x")
        // prints Sent: 3, x. With no arguments the message is printed alone.
        for (int i = 0; i < args.length; i++) {
            text.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        Log.println(priority, "FA", text.toString());
    }

    public void logValue(String message, Object value) {
        log(message, value);
    }

    public void logPair(String message, Object first, Object second) {
        log(message, first, second);
    }

    public void logTriple(String message, Object first, Object second, Object third) {
        log(message, first, second, third);
    }
}
