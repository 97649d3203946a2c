/*
 * Holds the handler and kind fixed at construction, so a callback can reach the handler that
 * registered it.
 */
package content;

import camera.messages.PigeonCameraHandler;

/**
 * Points a callback back at the handler that set it.
 */
public final class CallbackRelay {
    public final PigeonCameraHandler handler;
    public final int kind;

    public CallbackRelay(PigeonCameraHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }
}
