/*
 * A plain holder that its creator fills in. lensFacing starts at 0 and profiles starts empty.
 */
package cameracore;

import java.util.HashMap;
import java.util.Map;

/**
 * What the device reports of one camera.
 */
public final class CameraDetails {
    public int lensFacing;
    // Quality to VideoProfile, for the qualities the camera has.
    public final Map profiles = new HashMap();
}
