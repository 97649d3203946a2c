/*
 * Callers use getImplementation to reach the control beneath; Camera2ControlImpl answers with
 * itself.
 */
package cameracore;

/**
 * A camera control that may wrap a more specific implementation.
 */
public interface CameraControlHandle {
    CameraControlHandle getImplementation();
}
