/*
 * Looks up a camera's video profile for a quality; HIGHEST and LOWEST are resolved by scanning the
 * concrete qualities from best to worst.
 */
package video;

import cameracore.CameraDetails;

import core.DynamicRangeSpec;

import resolution.VideoProfile;

/**
 * Finds the video profiles a camera has.
 */
public final class CapabilitiesLookup {
    public final int kind;
    public final CameraDetails camera;

    public CapabilitiesLookup(int kind, CameraDetails camera) {
        this.kind = kind;
        this.camera = camera;
    }

    /**
     * HIGHEST and LOWEST take the first and the last quality of RecorderCore.qualityOrder that the
     * camera has. Returns null when the camera has none.
     */
    public VideoProfile findProfile(Quality quality, DynamicRangeSpec dynamicRange) {
        if (quality != Quality.HIGHEST && quality != Quality.LOWEST) {
            // A concrete quality is a direct map lookup, which gives null when the camera lacks
            // that quality.
            return (VideoProfile) camera.profiles.get(quality);
        }
        VideoProfile found = null;
        // The scan order is UHD, FHD, HD, SD. HIGHEST stops at the first profile present, while
        // LOWEST keeps overwriting and ends at the last one. With only SD, HD and FHD present,
        // HIGHEST gives FHD and LOWEST gives SD.
        for (Object candidate : RecorderCore.qualityOrder) {
            VideoProfile profile = (VideoProfile) camera.profiles.get(candidate);
            if (profile != null) {
                found = profile;
                if (quality == Quality.HIGHEST) {
                    break;
                }
            }
        }
        return found;
    }
}
