package app.tasks;

/** Library internal (measurement): the install referrer's measurement context. */
public final class ReferrerContext {
    public final MeasurementContext measurement;

    public ReferrerContext(MeasurementContext measurement) {
        this.measurement = measurement;
    }
}
