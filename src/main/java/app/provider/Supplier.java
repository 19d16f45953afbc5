package app.provider;

/** Something that gives a value on demand (a provider, as dependency injection knows it). */
public interface Supplier {
    Object get();
}
