/*
 * Tests three PigeonCameraHandler roles and the recorder's video encoder setup. A kind 6 handler
 * finishes a Completer with its receiver value or an error; the no-argument handler holds a
 * SettableResult in receiver and a LiveData of the operation's status in path, both settled by
 * setObserver. Setup goes through EncoderSetupRetry, which calls the encoder factory, retries
 * failures after RecorderCore.setupRetryDelayMs, and on success installs the encoder and starts
 * any pending recording. The last test completes the session's readyFuture while a release timeout
 * is pending.
 */
package camera.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaFormat;

import androidx.lifecycle.LiveData;

import completer.Completer;

import core.CompletionValue;

import encoding.EncoderSession;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import media.EncoderInput;
import media.VideoEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import video.EncoderSetupRetry;
import video.PendingRecording;
import video.RecorderCore;
import video.RecorderState;

import work.FailedStatus;
import work.SucceededStatus;
import work.TrackedOperation;

import workfutures.SettableResult;

/** Completer, operation status, and the recorder's encoder setup and release (kinds 4, 6, 8, 10). */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    private static VideoEncoder encoder() {
        // An H.264 format at 640 by 480 with a fresh input, so each test inspects its own
        // encoder's flags.
        return new VideoEncoder(MediaFormat.createVideoFormat("video/avc", 640, 480), new EncoderInput());
    }

    private static RecorderCore recorder(RecorderState state) {
        RecorderCore r = new RecorderCore();
        // The pending recording is present so the state can move it into active use.
        r.state = state;
        r.pendingRecording = new PendingRecording();
        return r;
    }

    // Started the way the program starts it: setupVideo adds the kind 10 handler.
    private static EncoderSession setup(RecorderCore r, int maxRetries, Callable factory) {
        EncoderSession session = new EncoderSession(factory);
        new EncoderSetupRetry(r, maxRetries).setupVideo(session);
        return session;
    }

    /**
     * Returns the exception the future failed with; if get returns normally, fail throws, so the
     * final return never runs.
     */
    private static Throwable cause(Future f) throws InterruptedException {
        try {
            f.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
        fail("not failed");
        return null;
    }

    @Test
    public void completerGetsReceiverValueOrError() throws Exception {
        CompletionValue value = new CompletionValue() { };
        Completer ok = new Completer();
        Completer bad = new Completer();
        // The value passed to onSuccess is ignored; the completer receives the receiver value.
        new PigeonCameraHandler(6, value, ok).onSuccess("ignored");
        assertSame(value, ok.future.get());
        IOException error = new IOException("x");
        new PigeonCameraHandler(6, value, bad).onError(error);
        // onError hands over the same throwable that reaches get's ExecutionException.
        assertSame(error, cause(bad.future));
    }

    @Test
    public void operationStatusSettlesResult() throws Exception {
        PigeonCameraHandler op = new PigeonCameraHandler();
        SettableResult result = (SettableResult) op.receiver;
        assertFalse(result.isDone());
        // LiveData posts its value to the main looper, so the looper must be idled before the
        // status can be read.
        ShadowLooper.idleMainLooper();
        assertSame(TrackedOperation.IN_PROGRESS, ((LiveData) op.path).getValue());
        SucceededStatus done = new SucceededStatus();
        op.setObserver(done);
        // setObserver settles the result synchronously, before the looper runs again.
        assertSame(done, result.get());
        ShadowLooper.idleMainLooper();
        assertSame(done, ((LiveData) op.path).getValue());

        PigeonCameraHandler failing = new PigeonCameraHandler();
        IOException error = new IOException("y");
        FailedStatus failed = new FailedStatus(error);
        failing.setObserver(failed);
        // A FailedStatus fails the result with the error it carries.
        assertSame(error, cause((SettableResult) failing.receiver));
        ShadowLooper.idleMainLooper();
        assertSame(failed, ((LiveData) failing.path).getValue());
    }

    @Test
    public void setupInstallsEncoderAndStartsPendingRecording() {
        RecorderCore idle = new RecorderCore();
        VideoEncoder enc = encoder();
        setup(idle, 0, () -> enc);
        // With no pending recording the recorder stays idle: the encoder is installed and its
        // input prepared, but it is not started.
        assertEquals(RecorderState.IDLING, idle.state);
        assertSame(enc, idle.videoEncoder);
        assertTrue(((EncoderInput) enc.input).prepared);
        assertFalse(enc.started);

        for (RecorderState s : new RecorderState[] {RecorderState.PENDING_RECORDING,
                RecorderState.PENDING_PAUSED}) {
            RecorderCore r = recorder(s);
            PendingRecording rec = r.pendingRecording;
            VideoEncoder e = encoder();
            setup(r, 0, () -> e);
            boolean paused = s == RecorderState.PENDING_PAUSED;
            // PENDING_RECORDING becomes RECORDING and PENDING_PAUSED becomes PAUSED, the same
            // recording filling both the active and in-progress slots.
            assertEquals(paused ? RecorderState.PAUSED : RecorderState.RECORDING, r.state);
            assertSame(rec, r.activeRecording);
            assertSame(rec, r.inProgressRecording);
            assertTrue(e.started);
            assertEquals(paused, e.paused);
        }
    }

    @Test
    public void failedSetupIsRetriedAfterDelay() throws Exception {
        RecorderCore r = new RecorderCore();
        VideoEncoder enc = encoder();
        AtomicInteger calls = new AtomicInteger();
        long start = System.nanoTime();
        // One retry allowed: the first factory call throws and the second returns the encoder, so
        // the retry must succeed.
        setup(r, 1, () -> {
            if (calls.getAndIncrement() == 0) {
                throw new IOException("busy");
            }
            return enc;
        });
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            // State is read under the recorder's lock because the retry runs on another thread
            // after the delay.
            synchronized (r.lock) {
                if (r.state == RecorderState.IDLING) {
                    break;
                }
            }
            // Gives the retry five seconds, polling every 20 ms.
            assertTrue("no retry", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        // Elapsed milliseconds at least the retry delay show the second attempt waited.
        assertTrue((System.nanoTime() - start) / 1_000_000 >= RecorderCore.setupRetryDelayMs);
        assertSame(enc, r.videoEncoder);
        assertEquals(2, calls.get());
    }

    @Test
    public void exhaustedRetriesFailPendingRecording() {
        RecorderCore r = recorder(RecorderState.PENDING_RECORDING);
        PendingRecording rec = r.pendingRecording;
        IOException error = new IOException("no codec");
        // No retries allowed and the factory always throws, so the first failure is final.
        setup(r, 0, () -> {
            throw error;
        });
        assertEquals(RecorderState.ERROR, r.state);
        assertNull(r.pendingRecording);
        // The pending recording is finalized with reason 7 and the factory's exception, and the
        // recorder is left in ERROR with no pending recording.
        assertEquals(7, rec.finalizeReason);
        assertSame(error, rec.finalizeError);
    }

    @Test
    public void readyEncoderIsReleasedAndTimeoutCancelled() {
        RecorderCore r = new RecorderCore();
        VideoEncoder enc = encoder();
        EncoderSession session = setup(r, 0, () -> enc);
        SettableResult timeout = new SettableResult();
        r.releaseTimeoutFuture = timeout;
        // Completing readyFuture cancels the pending release timeout, releases the encoder and
        // clears the recorder's reference.
        session.readyFuture.set(enc);
        assertTrue(timeout.isCancelled());
        assertTrue(enc.released);
        assertNull(r.videoEncoder);
    }
}
