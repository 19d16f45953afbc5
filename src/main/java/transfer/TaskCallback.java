package transfer;

import java.util.Map;

/** Library internal: told the result of a transfer. */
public interface TaskCallback {
    void onResult(String key, int code, Throwable error, byte[] data, Map values);
}
