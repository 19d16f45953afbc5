package app.events;

/** Library internal (measurement): turns a name into its counterpart from a second list. */
public final class EventNameUtils {
    private EventNameUtils() {
    }

    /** The entry of to at the index where name stands in from; null when name is not in from. */
    public static String normalizeName(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
