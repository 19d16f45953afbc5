package app.tasks;

/** Library internal (measurement): where the uploads come from. */
public final class UploadSource {
}
