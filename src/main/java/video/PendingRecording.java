/*
 * Holds one recording's output, persistence flag, listener and finalization outcome.
 */
package video;

import java.util.function.Consumer;

/**
 * One recording, from its request to its finalization.
 */
public final class PendingRecording {
    public OutputOptions outputOptions;
    // A persistent recording survives encoder reconfiguration.
    public boolean persistent;
    public Consumer listener;
    public int finalizeReason;
    public Throwable finalizeError;

    public void postEvent(StatusEvent event) {
        // Events go straight to the listener on the calling thread; a null listener throws a
        // NullPointerException.
        listener.accept(event);
    }
}
