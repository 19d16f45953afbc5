package app.lazy;

/** A value made when it is first asked for. */
public interface LazyProvider {
    Object get();
}
