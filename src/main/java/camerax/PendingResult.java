/*
 * Implementers receive the result through success or the failure through error.
 */
package camerax;

/**
 * Receives the outcome of an operation. The caller implements it.
 */
public interface PendingResult {
    void success(Object result);

    void error(Throwable error);
}
