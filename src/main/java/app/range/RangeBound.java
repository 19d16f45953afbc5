package app.range;

/** Library internal: one end of a range, a position with its value. */
public final class RangeBound {
    public final float position;
    public final float value;

    public RangeBound(float position, float value) {
        this.position = position;
        this.value = value;
    }
}
