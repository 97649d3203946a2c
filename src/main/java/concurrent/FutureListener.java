package concurrent;

/**
 * Marks a listener for the outcome of a future.
 */
public interface FutureListener {
}
