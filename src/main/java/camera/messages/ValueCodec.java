/*
 * Two-way conversion between one value and a byte buffer, used by Channel.send in both directions.
 */
package camera.messages;

import java.nio.ByteBuffer;

/**
 * Turns one value into bytes and back.
 */
public interface ValueCodec {
    ByteBuffer encode(Object value);

    Object decode(ByteBuffer message);
}
