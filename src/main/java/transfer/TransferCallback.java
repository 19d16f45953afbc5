package transfer;

/** Library internal: told when a transfer completes. */
public interface TransferCallback {
    void complete(boolean success, int code, Throwable error, byte[] data);
}
