package done;

/** Library internal: told when a piece of work has finished. */
public interface DoneCallback {
    void finish();
}
