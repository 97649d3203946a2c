/*
 * Pass quality to IntEnums.ordinal to get the 0-based index.
 */
package camerax;

/**
 * A video quality as the Dart side sends it: the Pigeon enum value, counted from 1.
 */
public final class VideoQualityData {
    public int quality;
}
