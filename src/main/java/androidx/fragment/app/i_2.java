package androidx.fragment.app;

/** Library internal (a fragment transition's completion signal): c() marks it complete. */
public final class i_2 {
    public boolean completed;

    public void c() {
        completed = true;
    }
}
