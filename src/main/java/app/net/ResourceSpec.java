/*
 * Holds a URL, a BatchedLogRequest converter and a label in final fields, with no behaviour of its own.
 */
package app.net;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.net.URL;

public final class ResourceSpec {
    public final BatchedLogRequest converter;
    public final String label;
    public final URL url;

    public ResourceSpec(URL url, BatchedLogRequest converter, String label) {
        this.url = url;
        this.converter = converter;
        this.label = label;
    }
}
