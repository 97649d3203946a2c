/*
 * Frees one preview surface when run, for code that takes a Runnable; the provider handler is
 * stored alongside it, but run touches only the surface.
 */
package surfaces;

import android.view.Surface;

import camera.messages.PigeonCameraHandler;

/**
 * Releases a preview surface; the camera runs it when done with the surface.
 */
public final class SurfaceReleaseListener implements Runnable {
    public final PigeonCameraHandler provider;
    public final Surface surface;

    public SurfaceReleaseListener(PigeonCameraHandler provider, Surface surface) {
        this.provider = provider;
        this.surface = surface;
    }

    @Override
    public void run() {
        surface.release();
    }
}
