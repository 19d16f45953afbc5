package engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/** Library internal (Glide's source generator): the load in progress, its callback and the data waiting for the cache. */
public final class SourceGenerator {
    public final Helper helper;
    public final FetcherCallback callback;
    public volatile ModelLoader.LoadData currentLoad;
    public Key originalKey;
    public Object dataToCache;

    public SourceGenerator(Helper helper, FetcherCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /** The decode settings the generator reads: the disk cache strategy. */
    public static final class Helper {
        public DiskCacheStrategy cacheStrategy;

        public Helper(DiskCacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
        }
    }
}
