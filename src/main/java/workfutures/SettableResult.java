/*
 * Exposes completion of a pending future as set and setException, each returning what complete or
 * completeExceptionally returns.
 */
package workfutures;

import concurrent.PendingFuture;

/**
 * A future whose owner sets the value or the failure directly.
 */
public class SettableResult extends PendingFuture {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
