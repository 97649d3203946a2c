/*
 * The constructor is private, so STANDARD is the only instance that can exist.
 */
package core;

/**
 * A dynamic range to look video profiles up for.
 */
public final class DynamicRangeSpec {
    public static final DynamicRangeSpec STANDARD = new DynamicRangeSpec();

    private DynamicRangeSpec() {
    }
}
