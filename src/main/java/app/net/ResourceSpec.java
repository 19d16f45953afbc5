/*
 * Holds a URL, a p_2 converter and a label in final fields, with no behaviour of its own.
 */
package app.net;

import O1.p_2;

import java.net.URL;

public final class ResourceSpec {
    public final p_2 converter;
    public final String label;
    public final URL url;

    public ResourceSpec(URL url, p_2 converter, String label) {
        this.url = url;
        this.converter = converter;
        this.label = label;
    }
}
