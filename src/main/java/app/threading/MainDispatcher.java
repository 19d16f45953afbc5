/*
 * Gathers one object's ways of running work: a Handler on the main looper, an Executor view of
 * that handler, and a wrapped ExecutorService that feeds both Dispatcher.post and a coroutine
 * dispatcher.
 */
package app.threading;

import androidx.work.impl.utils.SerialExecutorImpl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class MainDispatcher implements Dispatcher {
    public final CoroutineDispatcher coroutineDispatcher;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorAdapter mainExecutor = new ExecutorAdapter(this, 0);
    public final SerialExecutorImpl serviceExecutor;

    public MainDispatcher(ExecutorService executorService) {
        this.serviceExecutor = new SerialExecutorImpl(executorService);
        // Built from serviceExecutor, so it must come after that assignment, and coroutines share
        // the executor service used by post.
        this.coroutineDispatcher = ExecutorsKt.from(this.serviceExecutor);
    }
}
