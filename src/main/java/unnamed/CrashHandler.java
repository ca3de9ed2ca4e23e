/*
 * Wraps whatever process-wide default handler was installed before init, so each uncaught
 * exception is logged through AppLog and then passed on to that handler.
 */
package unnamed;

import android.content.Context;

/**
 * Logs an uncaught exception before the default handler ends the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public static void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init call would wrap one CrashHandler in another, and each
        // crash would be logged twice.
        if (!(current instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        AppLog.error("CrashHandler", "uncaught in " + thread.getName() + ": " + ex);
        // With no earlier handler, the exception is only logged and nothing else runs.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
