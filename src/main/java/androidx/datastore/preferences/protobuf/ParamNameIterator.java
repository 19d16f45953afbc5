package androidx.datastore.preferences.protobuf;

import app.tasks.EventParams;

import java.util.Iterator;

/** Library internal: iterates over the parameter names of an event's parameters. */
public final class ParamNameIterator implements Iterator {
    private final Iterator<String> keys;

    public ParamNameIterator(EventParams params) {
        this.keys = params.params.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }
}
