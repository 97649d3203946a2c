/*
 * Whichever caller finds the queue idle drains it on its own thread; other callers only enqueue.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks one at a time in the order given, on the thread that finds the queue idle.
 */
public final class SequentialExecutor implements Executor {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // A task that calls execute while it runs lands here, so the new task runs after the
            // current one in the same loop rather than nesting inside it.
            if (running) {
                return;
            }
            running = true;
        }
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                // running is cleared under the same lock that finds the queue empty, so an execute
                // that arrives just afterwards starts its own loop.
                running = next != null;
            }
            if (next == null) {
                return;
            }
            try {
                next.run();
            } catch (Throwable t) {
                // The tasks still queued run on the next execute.
                synchronized (queue) {
                    running = false;
                }
                throw t;
            }
        }
    }
}
