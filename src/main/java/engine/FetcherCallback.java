package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/** Library internal (Glide's source generator callback): told when a fetch is ready, failed or must be rescheduled. */
public interface FetcherCallback {
    void onFetchFailed(Key key, Exception exception, DataFetcher fetcher, DataSource source);

    void onFetchReady(Key key, Object data, DataFetcher fetcher, DataSource source, Key originalKey);

    void reschedule();
}
