/*
 * Wraps a Camera2Control so it can be passed wherever a CameraControlHandle is expected.
 */
package camera2;

import camera2interop.Camera2Control;

import cameracore.CameraControlHandle;

/**
 * A camera control implemented on Camera2.
 */
public final class Camera2ControlImpl implements CameraControlHandle {
    public final Camera2Control camera2Control;

    public Camera2ControlImpl(Camera2Control control) {
        this.camera2Control = control;
    }

    @Override
    public CameraControlHandle getImplementation() {
        // Returns itself because it wraps no further handle, so unwrapping stops here.
        return this;
    }
}
