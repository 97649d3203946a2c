/*
 * Receives each decoded call together with the reply object that answers it.
 */
package camera.messages;

import replies.CallResultReply;

/**
 * Handles a decoded method call. The caller implements it.
 */
public interface CallHandler {
    void onCall(PigeonCameraHandler call, CallResultReply result);
}
