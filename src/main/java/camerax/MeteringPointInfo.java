/*
 * Both fields are boxed Longs, so either can be absent as null.
 */
package camerax;

/**
 * A registered metering point and its mode, as the Dart side sends them. A null mode means all.
 */
public final class MeteringPointInfo {
    public Long pointId;
    public Long meteringMode;
}
