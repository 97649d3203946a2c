/*
 * Builds an option name by prefixing a key's name, so android.control.aeLock becomes
 * camera2.captureRequest.option.android.control.aeLock.
 */
package camera2options;

import android.hardware.camera2.CaptureRequest;

/**
 * Names capture request keys as options.
 */
public final class CaptureOptions {
    public static String toOption(CaptureRequest.Key key) {
        return "camera2.captureRequest.option." + key.getName();
    }
}
