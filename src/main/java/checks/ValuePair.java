package checks;

/** Library internal: an immutable pair of values. */
public final class ValuePair {
    public static final ValuePair DEFAULT = new ValuePair(null, null);
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
