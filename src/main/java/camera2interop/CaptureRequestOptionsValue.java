/*
 * Carries one frozen ImmutableOptions set, so its options cannot be changed through it.
 */
package camera2interop;

import cameracore.ImmutableOptions;

/**
 * Capture request options to apply to a camera.
 */
public final class CaptureRequestOptionsValue {
    public final ImmutableOptions options;

    public CaptureRequestOptionsValue(ImmutableOptions options) {
        this.options = options;
    }
}
