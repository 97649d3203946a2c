/*
 * Wraps the VideoSpec that a camera reports for one quality; CapabilitiesLookup returns these by
 * quality.
 */
package resolution;

import cameracore.VideoSpec;

/**
 * A video profile a camera offers for one quality.
 */
public final class VideoProfile {
    public final VideoSpec spec;

    public VideoProfile(VideoSpec spec) {
        this.spec = spec;
    }
}
