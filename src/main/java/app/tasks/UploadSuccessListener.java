package app.tasks;

/** Library internal (measurement): hears of finished uploads from its source. */
public final class UploadSuccessListener {
    public UploadSource source;
}
