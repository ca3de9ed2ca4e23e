/*
 * Holds process-wide state in static fields: the preference and database helpers, the screen size
 * with a derived grid cell size, and shared extra key names. init fills the helpers and
 * measurements and must run before PrefStore.initStorage, which reads AppGlobals.database. Until
 * init runs, the sizes keep their 480x800 defaults.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

/**
 * 工具类 - application全局变量工具
 * 初始化后进行全局
 */

public final class AppGlobals {
    public static Preferences prefs;
    public static DatabaseHelper database;
    public static int screenWidth  = 480;
    public static int screenHeight = 800;
    public static int columnWidth  = 60;
    public static int rowHeight    = 24;
    
    public static String namesKey = "names";
    public static String toRefreshKey = "torefresh";
    public static String rowKey = "row";
    public static String idKey = "id";
    public static String toRefreshListKey = "torefreshlist";
    public static String clickKey = "click";
    public static String hasMoreCommentKey = "hasMoreComment";
    public static String flagKey = "flag";

    /** Extras of the album screen: the album's id, its name, and whether the user follows it. */
    public static final String EXTRA_ALBUM_ID = "album_id";
    public static final String EXTRA_ALBUM_NAME = "album_name";
    public static final String EXTRA_IS_FOLLOW = "is_follow";
    
   /**
    * 在activity初始化后进行初始化
    * @param activity 调用的activity
    */
    public static void init(Context activity){
        // prefs and database are created here and nowhere else shown, so both stay null until this
        // method runs.
        prefs = new Preferences(activity);
        database = new DatabaseHelper(activity);
        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // The screen is split into 5 columns and 20 rows; on a 480x800 display that gives cells 96
        // wide and 40 high.
        columnWidth = screenWidth/5;
        rowHeight = screenHeight/20;
    }


}
