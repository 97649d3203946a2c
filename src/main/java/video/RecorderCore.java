/*
 * Keeps all of a recorder's mutable state in public fields: its state, the pending, active and
 * in-progress recordings, the encoder and sessions, the surfaces and the counters. The methods
 * here only move recordings between these slots and set flags. None of them take lock, so a caller
 * that needs the lock must already hold it. A recording moves from pendingRecording to
 * activeRecording through makePendingRecordingActive, then becomes inProgressRecording through
 * startRecording or startPendingRecording.
 */
package video;

import android.view.Surface;

import encoding.EncoderSession;

import executors.SequentialExecutor;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Future;

import media.VideoEncoder;

/**
 * The recorder's state, recordings and video encoder, guarded by lock.
 */
public final class RecorderCore {
    // Best quality first.
    public static final Set qualityOrder = Collections.unmodifiableSet(
            new LinkedHashSet(Arrays.asList(Quality.UHD, Quality.FHD, Quality.HD, Quality.SD)));
    public static final long setupRetryDelayMs = 1000;
    /**
     * One shared exception object, so every use hands out the same instance and stack trace.
     */
    public static final RuntimeException pendingRecordingError = new RuntimeException(
            "The video frame producer became inactive before any data was received.");

    public final Object lock = new Object();
    /**
     * A new recorder starts in CONFIGURING.
     */
    public RecorderState state = RecorderState.CONFIGURING;
    public int streamId;
    public PendingRecording pendingRecording;
    public PendingRecording activeRecording;
    public PendingRecording inProgressRecording;
    // 3 means the source went inactive.
    public int sourceState;
    public VideoEncoder videoEncoder;
    public EncoderSession encoderSession;
    public EncoderSession setupSession;
    public Surface latestSurface;
    public Surface streamSurface;
    /**
     * One executor per recorder; EncoderSetupRetry posts its setup callbacks here, so they run one
     * at a time.
     */
    public final SequentialExecutor sequentialExecutor = new SequentialExecutor();
    public Future releaseTimeoutFuture;
    public boolean awaitingNewSurface;
    public boolean needsStatusUpdate;
    public long recordedDurationNanos;
    public long recordedBytes;

    public static void releaseEncoder(VideoEncoder encoder) {
        encoder.release();
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setState(RecorderState state) {
        this.state = state;
    }

    public void finalizePendingRecording(PendingRecording recording, int reason, Throwable error) {
        recording.finalizeReason = reason;
        recording.finalizeError = error;
    }

    public void onSurfaceUpdated(Surface surface) {
        streamSurface = surface;
    }

    // Drops the released encoder, and the in-progress recording unless keepRecording.
    public void refreshEncoder(boolean keepRecording) {
        // Only drops the reference; this method does not release the encoder.
        videoEncoder = null;
        if (!keepRecording) {
            inProgressRecording = null;
        }
    }

    public boolean hasPersistentRecording() {
        // A null in-progress recording never counts as persistent.
        return inProgressRecording != null && inProgressRecording.persistent;
    }

    public void restoreNonPendingState() {
        // Only the two pending states fall back to IDLING; every other state is left unchanged.
        if (state == RecorderState.PENDING_RECORDING || state == RecorderState.PENDING_PAUSED) {
            setState(RecorderState.IDLING);
        }
    }

    // Moves pendingRecording to activeRecording; a PENDING_PAUSED state becomes PAUSED.
    public PendingRecording makePendingRecordingActive(RecorderState state) {
        // pendingRecording is cleared during the move, so a second call in a row sets
        // activeRecording to null.
        PendingRecording recording = pendingRecording;
        pendingRecording = null;
        activeRecording = recording;
        // The argument decides the new state, not the current one: PENDING_PAUSED gives PAUSED,
        // and any other value gives RECORDING.
        setState(state == RecorderState.PENDING_PAUSED ? RecorderState.PAUSED : RecorderState.RECORDING);
        return recording;
    }

    // A restarted recording asks for one status update.
    public void startRecording(PendingRecording recording, boolean restarting) {
        inProgressRecording = recording;
        if (restarting) {
            needsStatusUpdate = true;
        }
    }

    public RecordingStats getRecordingStats() {
        // A snapshot of the counters at this moment; later recording does not change the returned
        // object.
        return new RecordingStats(recordedDurationNanos, recordedBytes);
    }

    public void startPendingRecording(PendingRecording recording, boolean paused) {
        // Passes restarting as false, so a fresh start never sets needsStatusUpdate.
        startRecording(recording, false);
        // Needs videoEncoder to be set. Start comes before pause, so a start that begins paused
        // leaves both flags set.
        videoEncoder.start();
        if (paused) {
            videoEncoder.pause();
        }
    }
}
