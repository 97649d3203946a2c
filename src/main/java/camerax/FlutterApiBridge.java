/*
 * Holds the messenger fixed at construction, so one bridge always sends through the same
 * messenger.
 */
package camerax;

import camera.messages.Messenger;

/**
 * Flutter API wrapper of kind 23 handlers. It keeps the messenger its messages go through.
 */
public final class FlutterApiBridge {
    public final Messenger messenger;

    public FlutterApiBridge(Messenger messenger) {
        this.messenger = messenger;
    }
}
