/*
 * An operation status that carries the throwable that made it fail, fixed at construction.
 */
package work;

import core.OperationStatus;

/**
 * The status of an operation that failed, with its cause.
 */
public class FailedStatus extends OperationStatus {
    public final Throwable cause;

    public FailedStatus(Throwable cause) {
        this.cause = cause;
    }
}
