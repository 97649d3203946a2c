/*
 * Provides one process-wide scheduler, created when the class loads.
 */
package executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Executors shared by the camera code.
 */
public final class CameraExecutors {
    private static final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor(task -> {
                Thread thread = new Thread(task, "CameraScheduler");
                // The thread is a daemon, so it does not keep the JVM alive; with a single thread,
                // scheduled tasks run one at a time.
                thread.setDaemon(true);
                return thread;
            });

    public static ScheduledExecutorService scheduler() {
        return SCHEDULER;
    }
}
