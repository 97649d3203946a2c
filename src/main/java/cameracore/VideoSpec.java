/*
 * An immutable width and height pair, both fixed at construction.
 */
package cameracore;

/**
 * The frame size of a video profile.
 */
public final class VideoSpec {
    public final int width;
    public final int height;

    public VideoSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
