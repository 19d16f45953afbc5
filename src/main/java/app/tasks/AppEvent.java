/*
 * An event record whose name, parameters, origin label and timestamp are set once in the
 * constructor.
 */
package app.tasks;

/** Library internal (measurement): an event with its parameters, origin and time. */
public final class AppEvent {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public AppEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // For example, origin app and name screen_view give origin=app,name=screen_view,params=
        // followed by the bundle's text.
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
