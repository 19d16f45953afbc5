package bitmappool;

import app.pool.Poolable;

/** Library internal (Glide's key pool): a key that goes back to its pool's queue when recycled. */
public abstract class PoolItem implements Poolable {
    public final BitmapPool pool;

    protected PoolItem(BitmapPool pool) {
        this.pool = pool;
    }

    @Override
    public void recycle() {
        pool.offer(this);
    }
}
