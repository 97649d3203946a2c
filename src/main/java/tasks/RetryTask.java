/*
 * Restarts video encoder setup when run, using state taken from a handler.
 */
package tasks;

import camera.messages.PigeonCameraHandler;

import encoding.EncoderSession;

import video.EncoderSetupRetry;

/**
 * Sets up the encoder again for a kind 10 handler whose setup failed.
 */
public final class RetryTask implements Runnable {
    /**
     * The handler's receiver must be an EncoderSetupRetry, and its path the EncoderSession to set
     * up again; run casts both.
     */
    public final PigeonCameraHandler handler;
    public final int kind;

    public RetryTask(PigeonCameraHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((EncoderSetupRetry) handler.receiver).setupVideo((EncoderSession) handler.path);
    }
}
