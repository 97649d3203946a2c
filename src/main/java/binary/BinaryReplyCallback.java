/*
 * Implementers write only reply; the default send forwards the same buffer to it, so code holding
 * an EncodedReplySink reaches that reply method.
 */
package binary;

import camera.messages.EncodedReplySink;

import java.nio.ByteBuffer;

/**
 * Carries an encoded answer back to the sender. send and reply are the same answer.
 */
public interface BinaryReplyCallback extends EncodedReplySink {
    void reply(ByteBuffer reply);

    @Override
    default void send(ByteBuffer reply) {
        reply(reply);
    }
}
