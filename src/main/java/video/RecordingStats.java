/*
 * An immutable snapshot of the recorded nanoseconds and byte count, built by
 * RecorderCore.getRecordingStats from its counters.
 */
package video;

/**
 * How much a recording has recorded so far.
 */
public final class RecordingStats {
    public final long recordedDurationNanos;
    public final long recordedBytes;

    public RecordingStats(long recordedDurationNanos, long recordedBytes) {
        this.recordedDurationNanos = recordedDurationNanos;
        this.recordedBytes = recordedBytes;
    }
}
