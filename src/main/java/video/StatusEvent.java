/*
 * Pairs a recording's output options with a stats snapshot, for PendingRecording.postEvent to pass
 * to its listener.
 */
package video;

/**
 * A status update posted to a recording's listener.
 */
public final class StatusEvent {
    public final OutputOptions outputOptions;
    public final RecordingStats stats;

    public StatusEvent(OutputOptions outputOptions, RecordingStats stats) {
        this.outputOptions = outputOptions;
        this.stats = stats;
    }
}
