/*
 * Starts configuring an encoder session and routes the outcome to a kind 10 handler on the
 * recorder's sequential executor; the retry count, limit and future kept here serve that handler.
 */
package video;

import camera.messages.PigeonCameraHandler;

import encoding.EncoderSession;

import futures.FutureUtils;

import java.util.concurrent.Future;

/**
 * Sets up the recorder's video encoder and counts the retries after failures.
 */
public final class EncoderSetupRetry {
    public final RecorderCore recorder;
    public int retryCount;
    public final int maxRetries;
    public Future retryFuture;

    public EncoderSetupRetry(RecorderCore recorder, int maxRetries) {
        this.recorder = recorder;
        this.maxRetries = maxRetries;
    }

    // A kind 10 handler takes the outcome; retryCount carries over from earlier attempts.
    public void setupVideo(EncoderSession session) {
        // setupSession is set before configure is called, so it already names this session when
        // the callback runs.
        recorder.setupSession = session;
        FutureUtils.addCallback(session.configure(), new PigeonCameraHandler(10, this, session),
                recorder.sequentialExecutor);
    }
}
