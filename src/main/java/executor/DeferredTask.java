package executor;

/** Library internal: work run later for its owner on the shared executor. */
public interface DeferredTask {
    void run(Object owner);
}
