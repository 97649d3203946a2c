/*
 * Ordinals run from CONFIGURING at 0 to ERROR at 8; reordering the constants changes what ordinal
 * switches see.
 */
package video;

/**
 * The recorder's states; PigeonCameraHandler switches on their ordinals.
 */
public enum RecorderState {
    CONFIGURING,
    PENDING_RECORDING,
    PENDING_PAUSED,
    IDLING,
    RECORDING,
    PAUSED,
    STOPPING,
    RESETTING,
    ERROR
}
