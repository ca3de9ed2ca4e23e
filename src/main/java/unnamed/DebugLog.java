/*
 * Every public method funnels into write with a priority, tag and message. Most use the debug
 * priority and the fixed tag. trace, info and warn use their own levels, and the two-string forms
 * take the caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging under the tag "DebugLog" unless one is given; silent when AppLog is off.
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private static void write(int priority, String tag, Object message) {
        // AppLog.enabled is read on every call, so switching it takes effect at once; when it is
        // off the message is never turned into text.
        if (AppLog.enabled) {
            // String.valueOf writes a null message as the text "null" instead of failing.
            Log.println(priority, tag, String.valueOf(message));
        }
    }

    public static void log(Object message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logTagged(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void d(String message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void debug(Object message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void print(String message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void trace(String message) {
        write(Log.VERBOSE, TAG, message);
    }

    public static void info(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void warn(String message) {
        write(Log.WARN, TAG, message);
    }

    /** Logs the time, to measure what runs between two marks. */
    public static void mark() {
        write(Log.DEBUG, TAG, "mark @" + System.currentTimeMillis());
    }

    /** Logs the calling thread's stack. */
    public static void dump() {
        write(Log.DEBUG, TAG, Log.getStackTraceString(new Throwable("dump")));
    }
}
