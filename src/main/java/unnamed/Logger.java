/*
 * Writes tagged lines to logcat at debug, info or verbose level, with a default tag where none is
 * given; null messages print as "null".
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: tagged lines to logcat.
 */
public final class Logger {
    private static final String TAG = "LieYou";

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * Logs the calling method.
     */
    public static void trace() {
        // Element 0 is trace itself, so element 1 is its caller; the length check guards a stack
        // too short to have one.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            Log.v(TAG, stack[1].getClassName() + "." + stack[1].getMethodName());
        }
    }
}
