/*
 * The entry point for undecoded channel traffic. Implementations decode the buffer themselves and
 * may throw IOException while doing so.
 */
package camera.messages;

import binary.BinaryReplyCallback;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Receives the raw bytes sent on a channel, with the callback that carries the answer back.
 */
public interface IncomingMessageHandler {
    void handleMessage(ByteBuffer message, BinaryReplyCallback reply) throws IOException;
}
