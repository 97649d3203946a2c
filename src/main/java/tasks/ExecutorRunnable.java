/*
 * Defers its task: running this submits the task to the executor instead of running it, so the
 * executor decides the thread and timing.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Hands its task to an executor when run.
 */
public final class ExecutorRunnable implements Runnable {
    public final int kind;
    public final Executor executor;
    public final Runnable task;

    public ExecutorRunnable(int kind, Executor executor, Runnable task) {
        this.kind = kind;
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        executor.execute(task);
    }
}
