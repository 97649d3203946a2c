/*
 * Throws standard exceptions when a condition is false, and forwards messages to the Android log
 * at debug, warning and error levels.
 */
package support;

import android.util.Log;

import checks.Guard;

/**
 * Precondition checks and logging.
 */
public final class Diagnostics {
    /**
     * The message is used as given, without formatting. Bad arguments raise
     * IllegalArgumentException, and checkState raises IllegalStateException.
     */
    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull(Object value, String message) {
        // What happens on null, and which exception is thrown, is left to Guard.checkNotNull.
        Guard.checkNotNull(value, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
