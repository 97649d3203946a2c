/*
 * IN_PROGRESS is a single shared status instance, so it is compared by identity.
 */
package work;

import core.OperationStatus;

/**
 * An operation whose status is observed.
 */
public interface TrackedOperation {
    OperationStatus IN_PROGRESS = new OperationStatus();
}
