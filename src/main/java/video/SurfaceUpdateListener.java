/*
 * Holds only a reference to its recorder and has no other state here.
 */
package video;

/**
 * Tells the recorder when its encoder session's surface changes.
 */
public final class SurfaceUpdateListener {
    public final RecorderCore recorder;

    public SurfaceUpdateListener(RecorderCore recorder) {
        this.recorder = recorder;
    }
}
