/*
 * Keeps the method-call wire format apart from ValueCodec: one decoder for incoming calls and two
 * encoders that frame a result or an error.
 */
package camera.messages;

import java.nio.ByteBuffer;

/**
 * Reads method calls and writes their success and error envelopes.
 */
public interface CallCodec {
    PigeonCameraHandler decodeCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String message, String details);
}
