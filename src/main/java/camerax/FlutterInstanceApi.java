/*
 * Holds the messenger fixed at construction, so one wrapper always sends through the same
 * messenger.
 */
package camerax;

import camera.messages.Messenger;

/**
 * Flutter API wrapper of every kind without its own. It keeps the messenger its messages go
 * through.
 */
public final class FlutterInstanceApi {
    public final Messenger messenger;

    public FlutterInstanceApi(Messenger messenger) {
        this.messenger = messenger;
    }
}
