package work;

import core.OperationStatus;

/**
 * The status of an operation that succeeded.
 */
public class SucceededStatus extends OperationStatus {
}
