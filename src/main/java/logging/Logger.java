/*
 * Formats with String.format, then logs at warning level; a format with more specifiers than
 * arguments throws before anything is logged.
 */
package logging;

import android.util.Log;

/**
 * Writes formatted warnings to the Android log.
 */
public final class Logger {
    // level is accepted for the callers' sake; every message goes to Log.w.
    public static void warn(int level, String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
