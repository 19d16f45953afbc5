package app.tasks;

import java.util.HashMap;
import java.util.Map;

/** Library internal (measurement): the event configurations loaded per app id. */
public final class EventConfigs {
    public final Map configsByAppId = new HashMap();
    public final Map eesConfigsByAppId = new HashMap();
}
