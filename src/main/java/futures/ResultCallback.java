/*
 * Implementers get the value through onSuccess or the failure through onError.
 */
package futures;

/**
 * Receives the outcome of a future.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Throwable error);
}
