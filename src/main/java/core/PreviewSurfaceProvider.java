/*
 * Implementers receive the request, whose provideSurface records the answer.
 */
package core;

/**
 * Provides the surface a preview draws on.
 */
public interface PreviewSurfaceProvider {
    void setupPreviewSurface(SurfaceRequestInfo request);
}
