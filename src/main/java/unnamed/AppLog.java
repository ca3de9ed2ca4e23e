package unnamed;

import android.util.Log;

/**
 * 工具类 - 日志输出和调试工具
 */
public final class AppLog {

    public static boolean enabled = true;

    /**
     * @param paramString1 TAG
     * @param paramString2 Log信息
     */
    public static void info(String paramString1, String paramString2) {
        printLog(paramString1, paramString2, 4);
    }

    /**
     * @param paramString1 TAG
     * @param paramString2 Log信息
     * @param paramInt Log等级
     */
    private static void printLog(String paramString1, String paramString2, int paramInt) {
        if (enabled)
            Log.println(paramInt, paramString1,
                    new StringBuilder().append("[").append(Thread.currentThread().getName()).append("] @").append(System.currentTimeMillis() / 1000L % 1000L).append(" ").append(paramString2).toString());
    }

    /**
     * @param paramString1 TAG
     * @param paramString2 Log信息
     */
    public static void warn(String paramString1, String paramString2) {
        printLog(paramString1, paramString2, 5);
    }

    /**
     * @param paramString1 TAG
     * @param paramString2 Log信息
     */
    public static void error(String paramString1, String paramString2) {
        printLog(paramString1, paramString2, 6);
    }


}
