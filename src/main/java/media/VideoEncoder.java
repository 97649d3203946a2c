/*
 * Records lifecycle calls on a video encoder as flags; start, pause and release each set only
 * their own flag and never clear another, so a released encoder still reports started.
 */
package media;

import android.media.MediaFormat;

/**
 * A video encoder's state; the codec itself is the device's.
 */
public final class VideoEncoder implements EncoderHandle {
    public Object input;
    public MediaFormat mediaFormat;
    public boolean started;
    public boolean paused;
    public boolean released;

    public VideoEncoder(MediaFormat mediaFormat, EncoderInput input) {
        this.mediaFormat = mediaFormat;
        this.input = input;
    }

    public void start() {
        started = true;
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        released = true;
    }
}
