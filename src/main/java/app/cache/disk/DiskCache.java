package app.cache.disk;

import java.io.File;

/** The disk cache a cache entry belongs to: its directory and how many values each key holds. */
public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }
}
