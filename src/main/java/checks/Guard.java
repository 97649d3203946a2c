/*
 * checkNotNull throws a NullPointerException carrying the caller's message when value is null.
 */
package checks;

/**
 * Argument checks.
 */
public final class Guard {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
