package core;

/**
 * The status of a tracked operation.
 */
public class OperationStatus {
}
