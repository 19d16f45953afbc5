package androidx.lifecycle;

/** Library internal: a counter with a start value that a role-6 MultiHandler carries. */
public final class Counter {
    public int value;

    public Counter(int value) {
        this.value = value;
    }
}
