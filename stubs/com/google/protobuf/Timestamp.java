// Stands in for the protobuf runtime's Timestamp. The served runtime has no A() and z(), the
// shrunk names the handler calls, so the com.google.protobuf package is replaced here.
package com.google.protobuf;

/**
 * Seconds and nanoseconds since the epoch.
 */
public final class Timestamp {
    private final long seconds;
    private final int nanos;

    public Timestamp(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    // The seconds.
    public long A() {
        return seconds;
    }

    // The nanoseconds.
    public int z() {
        return nanos;
    }
}
