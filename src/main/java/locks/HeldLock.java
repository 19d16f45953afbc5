package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Library internal (Glide's disk cache write locker): a lock and how many threads want it. */
public final class HeldLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
