/*
 * Hands out one TransportBackend per backend name. On the first request for a name it creates the
 * backend from a factory that the ResponseHandler finds, then caches it in a HashMap. getBackend
 * is synchronized, so concurrent callers get the same cached instance.
 */
package io.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import app.callback.ResponseHandler;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap cache;
    public final ResponseHandler factoryRegistry;
    public final CreationContext creationContext;

    public BackendRegistry(Context context, CreationContext creationContext) {
        ResponseHandler responseHandler = new ResponseHandler(context);
        this.cache = new HashMap();
        this.factoryRegistry = responseHandler;
        this.creationContext = creationContext;
    }

    public final synchronized TransportBackend getBackend(String name) {
        if (this.cache.containsKey(name)) {
            return (TransportBackend) this.cache.get(name);
        }
        CctBackendFactory factory = this.factoryRegistry.findTransportBackend(name);
        // An unknown name returns null and is not cached, so each later request repeats the
        // lookup.
        if (factory == null) {
            return null;
        }
        CreationContext creationContext = this.creationContext;
        // The backend is built from the stored context and clocks together with the requested
        // name.
        TransportBackend backend = factory.create(com.google.android.datatransport.runtime.backends.CreationContext.create(creationContext.applicationContext, creationContext.wallClock, creationContext.monotonicClock, name));
        this.cache.put(name, backend);
        return backend;
    }
}
