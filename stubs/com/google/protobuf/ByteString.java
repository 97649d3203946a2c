// Stands in for the protobuf runtime's ByteString. The com.google.protobuf package is replaced
// here because the served runtime lacks the shrunk names the handler calls (see Timestamp).
package com.google.protobuf;

/**
 * An immutable sequence of bytes.
 */
public final class ByteString {
    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(bytes.clone());
    }
}
