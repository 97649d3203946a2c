/*
 * A mutable Context holder, null until it is assigned.
 */
package devices;

import android.content.Context;

/**
 * Receiver of kind 14 handlers, which unwrap Camera2 controls.
 */
public final class CameraControlProxy {
    public Context context;
}
