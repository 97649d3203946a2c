/*
 * Converts int enum values from their 1-based wire form: ordinal(1) is 0 and ordinal(3) is 2.
 */
package camera2;

/**
 * Helpers for enums sent as ints. Pigeon enums count from 1.
 */
public final class IntEnums {
    public static int ordinal(int raw) {
        return raw - 1;
    }

    public static boolean equal(int a, int b) {
        return a == b;
    }
}
