package app.tasks;

import android.os.Bundle;

/** Library internal (measurement): the parameters of an event. */
public final class EventParams {
    public final Bundle params;

    public EventParams(Bundle params) {
        this.params = params;
    }

    public Bundle getBundle() {
        return new Bundle(params);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
