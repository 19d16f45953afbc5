package loader;

/** Library internal: the holder of the options a role-6 MultiHandler works with. */
public final class AadharDialogFragment {
    public final Object options;

    public AadharDialogFragment(Object options) {
        this.options = options;
    }
}
