/*
 * Creates one task queue, logger, validator and sanitizer per context for tasks to share. Two
 * static checks throw IllegalStateException when the part passed in is null.
 */
package app.tasks;

/** Library internal (measurement): the parts the measurement tasks share. */
public final class MeasurementContext {
    public final TaskQueue taskQueue = new TaskQueue();
    public final AppLogger logger = new AppLogger();
    public final ParamValidator validator = new ParamValidator();
    public final Sanitizer sanitizer = new Sanitizer();

    public static void requireNonNull(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireValidator(Object validator) {
        if (validator == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
