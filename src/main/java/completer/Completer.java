/*
 * Owns a SettableResult created along with it. set and setException forward to that future and
 * return its answer.
 */
package completer;

import core.CompletionValue;

import workfutures.SettableResult;

/**
 * Completes its own future with a value or a failure.
 */
public final class Completer {
    public final SettableResult future = new SettableResult();

    public boolean set(CompletionValue value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }
}
