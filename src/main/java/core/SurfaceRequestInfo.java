/*
 * Carries the resolution the camera asked for and, once provideSurface runs, the surface, executor
 * and release listener together.
 */
package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import surfaces.SurfaceReleaseListener;

/**
 * A camera's request for a surface of the given resolution, and the answer once provided.
 */
public final class SurfaceRequestInfo {
    public final Size resolution;
    public Surface surface;
    public Executor executor;
    // Runs on executor when the camera is done with the surface.
    public SurfaceReleaseListener releaseListener;

    public SurfaceRequestInfo(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, SurfaceReleaseListener releaseListener) {
        // All three are set in one call, and a later call replaces them; until the first call they
        // are null.
        this.surface = surface;
        this.executor = executor;
        this.releaseListener = releaseListener;
    }
}
