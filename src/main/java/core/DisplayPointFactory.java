/*
 * Builds FocusPoints for one display and camera pair, which the factory holds for its whole life.
 */
package core;

import android.view.Display;

import cameracore.CameraDetails;

/**
 * Makes metering points for a camera shown on a display. Callers pass x and y already
 * normalized, so they are used as given.
 */
public final class DisplayPointFactory {
    public final Display display;
    public final CameraDetails camera;

    public DisplayPointFactory(Display display, CameraDetails camera) {
        this.display = display;
        this.camera = camera;
    }

    public FocusPoint createPoint(float x, float y, float size) {
        // For example, x 0.5, y 0.25 and size 0.1 give a FocusPoint with exactly those values.
        return new FocusPoint(x, y, size);
    }
}
