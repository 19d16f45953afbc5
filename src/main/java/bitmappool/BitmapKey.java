/*
 * Uses a bitmap's width, height and config as a key, equal only when all three match; recycle()
 * returns it to its BitmapPool.
 */
package bitmappool;

import android.graphics.Bitmap;

import app.callback.CallbackHandler;

import java.util.Objects;

/** Library internal (Glide's attribute strategy): a bitmap's width, height and config as a key. */
public final class BitmapKey extends PoolItem {
    public int width;
    public int height;
    public Bitmap.Config config;

    public BitmapKey(BitmapPool pool) {
        super(pool);
    }

    @Override
    public boolean equals(Object other) {
        // This also returns false for null.
        if (!(other instanceof BitmapKey)) {
            return false;
        }
        BitmapKey key = (BitmapKey) other;
        return width == key.width && height == key.height && config == key.config;
    }

    @Override
    public int hashCode() {
        // A null config hashes to 0. For example, 100 by 50 with null config gives (100*31+50)*31
        // = 97650.
        return (width * 31 + height) * 31 + Objects.hashCode(config);
    }

    @Override
    public String toString() {
        return CallbackHandler.formatSize(width, height, config);
    }
}
