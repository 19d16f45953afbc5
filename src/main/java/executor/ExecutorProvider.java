/*
 * Keeps one cached thread pool for the whole process and hands the same instance to every caller.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Library internal: the shared background executor. */
public final class ExecutorProvider {
    /**
     * A cached pool starts threads on demand and reuses idle ones.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
