/*
 * The outbound side of channel traffic: it sends bytes to a channel by name, and callback receives
 * the encoded reply.
 */
package camera.messages;

import binary.BinaryReplyCallback;

import java.nio.ByteBuffer;

/**
 * Sends encoded messages to the other side. The host (the Flutter engine) implements it.
 */
public interface Messenger {
    void send(String channel, ByteBuffer message, BinaryReplyCallback callback);
}
