package camera2interop;

/**
 * The Camera2 side of a camera control.
 */
public class Camera2Control {
}
