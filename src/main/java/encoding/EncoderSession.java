/*
 * Each configure call makes one encoder from the factory and stores it. The remaining fields hold
 * its surface, callback and ready signal, which other code sets.
 */
package encoding;

import android.view.Surface;

import concurrent.PendingFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import video.SurfaceUpdateListener;

import workfutures.SettableResult;

/**
 * Creates one video encoder and holds what the recorder attaches to it.
 */
public final class EncoderSession {
    private final Callable encoderFactory;
    public Object encoder;
    // 4 means the encoder is ready.
    public int status;
    // The encoder's input surface, set by the device side.
    public Surface surface;
    public Executor callbackExecutor;
    public SurfaceUpdateListener surfaceCallback;
    // Set when the encoder may be released.
    public final SettableResult readyFuture = new SettableResult();

    public EncoderSession(Callable encoderFactory) {
        this.encoderFactory = encoderFactory;
    }

    /**
     * Runs the factory on the calling thread and returns a future that is already complete. On
     * success, encoder and status are set and the future holds the encoder. On an exception, both
     * keep their old values and the future fails with that exception.
     */
    public PendingFuture configure() {
        SettableResult result = new SettableResult();
        try {
            encoder = encoderFactory.call();
            status = 4;
            result.set(encoder);
        } catch (Exception e) {
            result.setException(e);
        }
        return result;
    }
}
