package loader;

/** Library internal: the holder of the options a role-6 MultiHandler works with. */
public final class OptionsRef {
    public final Object options;

    public OptionsRef(Object options) {
        this.options = options;
    }
}
