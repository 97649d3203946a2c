/*
 * Bridges futures to callbacks, and to copies that outlive cancellation.
 */
package futures;

import concurrent.PendingFuture;

import java.util.concurrent.Executor;

/**
 * Attaches callbacks to futures and shields futures from cancellation.
 */
public final class FutureUtils {
    public static void addCallback(PendingFuture future, ResultCallback callback, Executor executor) {
        // Hands the callback to executor once the future finishes; a cancelled future reaches
        // onError with a CancellationException.
        future.whenCompleteAsync((value, error) -> {
            if (error == null) {
                callback.onSuccess(value);
            } else {
                callback.onError(error);
            }
        }, executor);
    }

    // Cancelling the returned future leaves the source running.
    public static PendingFuture nonCancellable(PendingFuture source) {
        PendingFuture result = new PendingFuture();
        // Cancelling result completes only result; when source finishes later, complete returns
        // false and changes nothing.
        source.whenComplete((value, error) -> {
            if (error == null) {
                result.complete(value);
            } else {
                result.completeExceptionally(error);
            }
        });
        return result;
    }
}
