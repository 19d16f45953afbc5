package clock;

/** Library internal (measurement): the clock that tells the wall time. */
public final class WallClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
