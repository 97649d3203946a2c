package core;

/**
 * Thrown when an operation is cancelled before it completes.
 */
public class OperationCanceled extends RuntimeException {
}
