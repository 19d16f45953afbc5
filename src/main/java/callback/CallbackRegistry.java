package callback;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Activity results by request code: a screen's own callbacks first, then the ones shared by all screens. */
public class CallbackRegistry {

    /** Takes an activity result. */
    public interface ResultCallback {
        void onResult(Intent data, int resultCode);
    }

    public static final Object lock = new Object();
    public static final Map<Integer, ResultCallback> globalCallbacks = new HashMap<>();

    public final Map<Integer, ResultCallback> callbacks = new HashMap<>();
}
