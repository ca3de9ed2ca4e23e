/*
 * Writes error-level log lines while enabled, each prefixed with the current thread name and the
 * clock's whole seconds taken modulo 1000. For example, 5,432,100 ms prints as @432.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    public static boolean enabled = true;

    public static void logError(String tag, String message) {
        if(enabled) {
            long seconds = System.currentTimeMillis() / 1000L % 1000L;
            Log.println(Log.ERROR, tag, "[" + Thread.currentThread().getName() + "] @" + seconds + " " + message);
        }
    }
}
