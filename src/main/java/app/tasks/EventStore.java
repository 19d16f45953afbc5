/*
 * Pairs an SQLite database with the measurement context, whose logger zzj returns, and counts open
 * writes through beginWrite and endWrite.
 */
package app.tasks;

import android.database.sqlite.SQLiteDatabase;

/** Library internal (measurement): the event store over its SQLite database. */
public final class EventStore {
    public final MeasurementContext context;
    public final SQLiteDatabase database;
    private final ParamWriter paramWriter = new ParamWriter();
    private final Sanitizer sanitizer = new Sanitizer();
    /**
     * The synchronized methods keep this count consistent across threads, and it returns to its
     * start value only when each beginWrite has a matching endWrite.
     */
    private int writers;

    public EventStore(MeasurementContext context, SQLiteDatabase database) {
        this.context = context;
        this.database = database;
    }

    public synchronized void beginWrite() {
        writers++;
    }

    public synchronized void endWrite() {
        writers--;
    }

    public ParamWriter getParamWriter() {
        return paramWriter;
    }

    public AppLogger zzj() {
        return context.logger;
    }

    public Sanitizer getSanitizer() {
        return sanitizer;
    }

    public SQLiteDatabase getWritableDb() {
        return database;
    }
}
