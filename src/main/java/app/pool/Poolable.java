package app.pool;

/** Library internal (Glide's grouped linked map): a key that goes back to its pool when no longer used. */
public interface Poolable {
    void recycle();
}
