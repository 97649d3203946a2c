package core;

/**
 * The result of a focus and metering action.
 */
public class FocusResult {
}
