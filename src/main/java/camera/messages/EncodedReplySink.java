/*
 * A sink for reply bytes that need no further encoding before they go out.
 */
package camera.messages;

import java.nio.ByteBuffer;

/**
 * Takes an answer that has already been encoded.
 */
public interface EncodedReplySink {
    void send(ByteBuffer reply);
}
