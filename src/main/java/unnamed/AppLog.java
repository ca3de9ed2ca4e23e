package unnamed;

import android.util.Log;

/**
 * 工具类 - 日志输出和调试工具
 */
public final class AppLog {

    /**
     * Turning it off also silences DebugLog, which checks the same flag.
     */
    public static boolean enabled = true;

    /**
     * @param tag TAG
     * @param message Log信息
     */
    public static void info(String tag, String message) {
        printLog(tag, message, Log.INFO);
    }

    /**
     * @param tag TAG
     * @param message Log信息
     * @param priority Log等级
     */
    private static void printLog(String tag, String message, int priority) {
        // Each line gets the thread name and the seconds of the clock modulo 1000, e.g.
        // 1700000123456 ms gives "@123".
        if (enabled)
            Log.println(priority, tag,
                    "[" + Thread.currentThread().getName() + "] @" + System.currentTimeMillis() / 1000L % 1000L + " " + message);
    }

    /**
     * @param tag TAG
     * @param message Log信息
     */
    public static void warn(String tag, String message) {
        printLog(tag, message, Log.WARN);
    }

    /**
     * @param tag TAG
     * @param message Log信息
     */
    public static void error(String tag, String message) {
        printLog(tag, message, Log.ERROR);
    }


}
