package locks;

import java.util.ArrayDeque;
import java.util.Queue;

/** Library internal (Glide's disk cache write locker): released locks kept for reuse. */
public final class LockPool {
    public final Queue pool = new ArrayDeque();

    public LockPool(int unused) {
    }
}
