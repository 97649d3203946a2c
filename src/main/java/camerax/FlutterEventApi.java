/*
 * Holds the messenger fixed at construction, so one wrapper always sends through the same
 * messenger.
 */
package camerax;

import camera.messages.Messenger;

/**
 * Flutter API wrapper of kind 24 handlers. It keeps the messenger its messages go through.
 */
public final class FlutterEventApi {
    public final Messenger messenger;

    public FlutterEventApi(Messenger messenger) {
        this.messenger = messenger;
    }
}
