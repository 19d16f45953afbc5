package androidx.fragment.app;

/** Library internal (a fragment transition's completion signal): complete() marks it complete. */
public final class TransitionSignal {
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
