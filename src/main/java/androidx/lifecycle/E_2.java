package androidx.lifecycle;

/** Library internal: a counter with a start value that a role-6 MultiHandler carries. */
public final class E_2 {
    public int value;

    public E_2(int value) {
        this.value = value;
    }
}
