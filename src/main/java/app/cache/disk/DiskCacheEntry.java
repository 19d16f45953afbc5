/*
 * Keeps the bookkeeping for one key of a disk cache. Each of the owning cache's valueCount value
 * slots gets a length and a pair of clean and temporary files. The entry also records a committed
 * flag, the editor currently working on it and a sequence number. The constructor builds every
 * file path in the cache directory, and joinLengths turns the lengths into text.
 */
package app.cache.disk;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;

public final class DiskCacheEntry {
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean committed;
    public final DiskCache cache;
    public DiskLruCache.Editor currentEditor;
    public long sequenceNumber;

    public DiskCacheEntry(DiskCache disk, String key) {
        this.cache= disk;
        this.key=key;
        int valueCount=disk.valueCount;
        this.lengths=new long[valueCount];
        this.cleanFiles=new File[valueCount];
        this.dirtyFiles=new File[valueCount];
        StringBuilder stringBuilder=new StringBuilder(key);
        stringBuilder.append('.');
        int length=stringBuilder.length();
        int index=0;
        // Files are named "<key>.<index>" and "<key>.<index>.tmp".
        while (index<disk.valueCount){
            stringBuilder.append(index);
            String cleanString=stringBuilder.toString();
            this.cleanFiles[index]=new File(disk.directory, cleanString);
            stringBuilder.append(".tmp");
            String dirtyString=stringBuilder.toString();
            this.dirtyFiles[index]=new File(disk.directory, dirtyString);
            // Cutting the builder back to "<key>." keeps indexes from piling up; key "abc" with
            // two slots gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
            stringBuilder.setLength(length);
            ++index;
        }
    }

    /**
     * Each length is preceded by one space, so lengths {12, 0} give " 12 0" and an empty array
     * gives an empty string.
     */
    public final String joinLengths() {
        StringBuilder stringBuilder=new StringBuilder();
        for (long size : this.lengths) {
            stringBuilder.append(' ');
            stringBuilder.append(size);
        }
        return stringBuilder.toString();
    }
}
