/*
 * Wraps a protobuf ByteString, which is immutable, behind a final field.
 */
package firestore;

import com.google.protobuf.ByteString;

/**
 * Bytes read from a document.
 */
public final class Blob {
    public final ByteString bytes;

    public Blob(ByteString bytes) {
        this.bytes = bytes;
    }
}
