package bitmappool;

import java.util.ArrayDeque;
import java.util.Queue;

/** Library internal (Glide's attribute strategy key pool): at most 20 free keys kept for reuse. */
public final class BitmapPool {
    public final Queue keyQueue = new ArrayDeque();

    public BitmapPool(int unused) {
    }

    public PoolItem create() {
        return new BitmapKey(this);
    }

    public void offer(PoolItem item) {
        if (keyQueue.size() < 20) {
            keyQueue.offer(item);
        }
    }
}
