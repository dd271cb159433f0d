/*
 * Gates Android logging behind three static switches that are all off by default, so log calls do
 * nothing until enableAll or enableError runs. The flags are volatile, so a switch flipped on one
 * thread is seen by logging on others.
 */
package unnamed;

import android.util.Log;

public final class AppLog {
    private static volatile boolean infoEnabled = false;
    private static volatile boolean errorEnabled = false;
    private static volatile boolean debugEnabled = false;

    public static void disableAll() {
        infoEnabled = false;
        errorEnabled = false;
        debugEnabled = false;
    }

    public static void enableAll() { // force all on
        infoEnabled = true;
        errorEnabled = true;
        debugEnabled = true;
    }

    public static void enableError() { // turns on error logging only
        errorEnabled = true;
    }

    public static int logError(final String tag, final String message) {
        if (errorEnabled) {
            return Log.e(tag, message);
        }
        // When logging is off, returns 1 rather than the result of the Log call.
        return 1;
    }

    public static int logInfo(final String tag, final String message) {
        if (infoEnabled) {
            return Log.i(tag, message);
        }
        return 1;
    }

    public static int logDebug(final String tag, final String message) {
        if (debugEnabled) {
            return Log.d(tag, message);
        }
        return 1;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
