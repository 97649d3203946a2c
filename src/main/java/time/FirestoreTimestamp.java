/*
 * Stores seconds and nanoseconds exactly as given, with no range check or normalization of either
 * field.
 */
package time;

/**
 * A point in time as seconds and nanoseconds since the epoch.
 */
public final class FirestoreTimestamp {
    public final long seconds;
    public final int nanoseconds;

    public FirestoreTimestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }
}
