/*
 * Caches user settings in a static map loaded from the database and writes each change back to it.
 * It also chooses the cache directory, either the SD card or internal storage. initStorage must
 * run after AppGlobals.init, because it loads the map from AppGlobals.database; until then every
 * read returns "". The typed getters and setters are thin wrappers over getString and putString
 * with fixed keys, and ApiUrls reads the user id through them.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.HashMap;

/**
 * 工具类 - 持久化数据存储工具
 */

public final class PrefStore {

    /**
     * 从数据库读出的键值缓存
     */
    private static HashMap values ;
    /**
     * 当前路径
     */
    private static String currentDir = "";
    /**
     * sd卡缓存路径
     */
    private static String sdCardDir = "" ;
    
    /**
     * 手机内部存储路径
     */
    private static String internalDir = "";

    /**
     * 路径
     * @return 缓存路径
     */
    public static final String getCurrentDir(){
    	return currentDir;
    }
    
    /**
     * 取缓存
     * @return 缓存内容(String)
     */
    public  static final String getString(String key){
    	// Returns "" for a missing key; before initStorage the map is null, and the resulting
    	// NullPointerException is caught, so the result is also "".
    	String value = "";
		try
        {
            // A stored value that is not a String fails the cast, and the catch turns that into ""
            // as well.
            String stored = (String) values.get(key);
            if(stored == null){
            	stored = "";
            }
            value = stored;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
    }
    
    /**
     * 初始化存储设备  SD卡还是其他设备
     * @param context 上下文
     */
    public static final void initStorage(Context context){
    	// Both candidate paths are computed first, so setUseSdCard can switch between them later.
    	sdCardDir = "/sdcard/Android/data/"+context.getPackageName()+"/cache/";
    	internalDir =context.getCacheDir().getAbsolutePath()+"/";
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // The free space is compared against 52428800 bytes; the long cast stops int overflow,
            // since 4096-byte blocks times 1,000,000 free blocks exceeds the int range.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            // 剩余空间不少于50MB时使用SD卡
            if ((long) statFs.getBlockSize() * statFs.getAvailableBlocks() >= 52428800L){
            	setDir(sdCardDir);
            	File file =new File(currentDir);
            	// An existing directory is kept as is; only a failed mkdirs falls back to internal
            	// storage.
            	if(!file.exists()){
            		boolean  ok = file.mkdirs();
            		if(!ok){
            			setDir(internalDir);
            		}
            	}
            }else{
                setDir(internalDir);
            }    		
    	}else{
            setDir(internalDir);
    	}
    	// Loaded last, after the directory is chosen, so the cache exists only once this line has
    	// run.
    	values = AppGlobals.database.loadPreferences();
    }
    
    /**
     * 写入缓存
     * @param key 缓存名
     * @param value 缓存内容
     */
    public static final void putString(String key, String value)
    {
        // The in-memory map is updated before the insert, so if the insert returns -1 the map
        // still holds the new value and the failure is only logged.
        values.put(key, value);
        ContentValues row = new ContentValues();
        row.put("key", key);
        row.put("value", value);
       long result = AppGlobals.database.insert(row, "preference_table");
       
       if(result == -1){
    	   AppLog.error("Preference", "save value failed:key="+key);
       }    
    }
    
    /**
     * 设置缓存目录
     * @param dir 目录名
     */
    private static final void setDir(String dir){
    	currentDir = dir;
    }
    
    /**
     * 设置存储设备类型
     * @param useSdCard true-SD卡优先  false-内部存储
     */
    public static final void setUseSdCard(boolean useSdCard){
    	// Unlike initStorage, this checks only whether the card is mounted, not how much space is
    	// free.
    	if(useSdCard){
    		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
        		File sdfile = new File(sdCardDir);
            	if(!sdfile.exists()){
            		boolean  ok = sdfile.mkdirs();
            		if(ok){
                		setDir(sdCardDir);
                	}else{
                		setDir(internalDir);
                	}
            	}else{
            		setDir(sdCardDir);
            	}
        	}else{
        		AppLog.error("Preference", "Not found the SD card, use the internal storage!");
        		setDir(internalDir);
        	}
    		
    	}else{
    		setDir(internalDir);
    	}
    }
    
    /**
     * 获得头像文件名
     * @return 头像文件名
     */
    public static final String getPortrait(){
    	return getString("portrait");
    }
    
    /**
     * 取手机状态信息
     * @return 手机状态信息(String)
     */
    public static final String getDeviceInfo(Context context){
    	// Returned unchanged if the package lookup throws NameNotFoundException; other exceptions
    	// are not caught here.
    	String  deviceInfo = "UNKNOW";
    	TelephonyManager	telephonyManager;  
    	try{
    		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    		StringBuilder sb = new StringBuilder();
    			// The result is key=value pairs, each ending in ";", with the channel number fixed
    			// at "01".
    			sb.append("deviceid=").append(telephonyManager.getDeviceId()).append(";")
    			.append("imei=").append(telephonyManager.getSimSerialNumber()).append(";")
    			.append("imsi=").append(telephonyManager.getSubscriberId()).append(";")
    			.append("MODEL=").append(Build.MODEL).append(";")
    			.append("RELEASE=").append(Build.VERSION.RELEASE).append(";")
    			.append("versionCode=").append(packageInfo.versionCode).append(";")
    			.append("channelno=").append("01").append(";");
        	deviceInfo = sb.toString();
    	}catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
    	return deviceInfo;
	}
    
    /**
     * 缓存头像文件名
     * @param portrait 头像文件名
     */
    public static final void setPortrait(String portrait){
    	putString("portrait", portrait);
    }
    
    /**
     * 取用户昵称
     * @return 用户昵称
     */
    public static final String getName(){
    	return getString("name");
    }
    
    /**
     * 缓存用户id
     * @param userId 用户id
     */
    public static final void setUid(String userId){
    	putString("uid", userId);
    }
    
    /**
     * 取用户id
     * @return 用户id
     */
    public static final String getUid(){
    	return getString("uid");
    }
    
    /**
     * 缓存用户名
     * @param username 用户名
     */
    public static final void setUsername(String username){
    	putString("username", username);
    }
    
    /**
     * 取用户名
     * @return 用户名
     */
    public static final String getUsername(){
    	return getString("username");
    }
    
    /**
     * 缓存密码
     * @param password 密码
     */
    public static final void setPwd(String password){
    	putString("pwd", password);
    }
    
    /**
     * 取密码
     * @return 密码
     */
    public static final String getPwd(){
    	return getString("pwd");
    }
    
    
    /**
     * 分割路径
     * @param path 路径字符串
     * @return 文件名
     */
    
    public static String getFileName(String  path){
        	String fileName = null;
        	// For "a/b/c.jpg" this returns "c.jpg", for "a/" it returns "", and when there is no
        	// slash it returns null.
        	int slashIndex = path.lastIndexOf("/");
        	int length = path.length();
        	if(slashIndex != -1 && length != -1){
        		fileName = path.substring(slashIndex+1,length);
        	}
        	return fileName;
    }
    
    /**
     * 关闭数据库
     */
    public static final void reset(){
    	// Only closes the database; the in-memory map keeps serving reads afterwards.
    	AppGlobals.database.close();
    }
    
    public static void setAutoLogin(final String isAutoLogin){
    	putString("isAutoLogin", isAutoLogin);
    }
    
    /**
     * get userId
     * 
     * @return userId
     */
    public final static String getUserId() {
		// Reads the same "uid" key as getUid.
		return getString("uid");
	}
   
    /**
     * get value by key
     */
    public static String getValueByKey(String key){
    	return getString(key);
    }
    
    public static String getAutoLogin(){
    	return getString("isAutoLogin");
    }
}
