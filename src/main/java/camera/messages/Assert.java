/*
 * Raises AssertionError when an internal rule is broken. hardAssert formats its message only when
 * the check fails, and fail always throws.
 */
package camera.messages;

/**
 * Fails with an AssertionError when an internal rule does not hold.
 */
public final class Assert {
    public static void hardAssert(String format, boolean condition, Object... args) {
        if (!condition) {
            throw new AssertionError(String.format(format, args));
        }
    }

    /**
     * The return type lets a call stand in a throw statement, but the method throws itself and
     * never returns.
     */
    public static AssertionError fail(String message) {
        throw new AssertionError(message);
    }
}
