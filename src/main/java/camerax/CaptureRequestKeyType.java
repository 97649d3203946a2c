/*
 * The Dart side sends a key as its ordinal, so CONTROL_AE_LOCK arrives as 0.
 */
package camerax;

/**
 * The capture request keys the Dart side can set, by index.
 */
public enum CaptureRequestKeyType {
    CONTROL_AE_LOCK
}
