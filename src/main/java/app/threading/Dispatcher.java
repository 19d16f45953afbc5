/*
 * Runs posted work on the service executor; implementers must be MainDispatcher, because post
 * casts this.
 */
package app.threading;

public interface Dispatcher {
    default void post(Runnable runnable) {
        ((MainDispatcher) this).serviceExecutor.execute(runnable);
    }
}
