/*
 * Static view and device helpers: building the wait overlay from R.layout.wait, reading the app
 * version, classing screen width from AppGlobals, testing collections and JSON arrays for
 * emptiness, and producing a fixed-length device id.
 */
package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;

import org.json.JSONArray;

/**
 * 显示工具
 */
public final class ViewUtils {
    /**
     * 创建遮罩,并添加到布局
     */
    public static View addOverlayView(Activity activity, CharSequence text) {
        View waitLayout = View.inflate(activity, R.layout.wait, null);
        waitLayout.setBackgroundColor(activity.getResources().getColor(R.color.overlay_bg));

        if (text != null) {
            TextView waitingSentence = (TextView) waitLayout.findViewById(R.id.tvwaittip);
            waitingSentence.setText(text);
        }

        activity.addContentView(waitLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // The overlay is added to the content but starts invisible, so callers show it themselves
        // when waiting begins.
        waitLayout.setVisibility(View.INVISIBLE);
        return waitLayout;
    }

    /**
     * 创建遮罩层
     */
    public static View createOverlayView(Context context, CharSequence text) {
        // Unlike addOverlayView, this sets no background colour and does not attach the view; the
        // caller adds it to a layout.
        View waitLayout = View.inflate(context, R.layout.wait, null);

        if (text != null) {
            TextView waitingSentence = (TextView) waitLayout.findViewById(R.id.tvwaittip);
            waitingSentence.setText(text);
        }
        waitLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        return waitLayout;
    }

    /**
     * 	获取版本名
     * @param context Context
     */
    public static String getVersionName(Context context) {
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            // An empty version name becomes "1.0".
            if (TextUtils.isEmpty(packageInfo.versionName))
                version = "1.0";
            else
                version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The result is null if the package lookup fails.
        return version;
    }

    /**
     * 获取屏幕尺寸
     */
    public static ScreenSize getScreenSize() {
        int width = AppGlobals.screenWidth;
        // The thresholds are about 391.9 and 554.3 pixels, so a width of 320 gives SCREEN_M, 480
        // gives SCREEN_H and 720 gives SCREEN_X; before AppGlobals.init the default width of 480
        // gives SCREEN_H.
        return width <= Math.sqrt(320f * 480f) ? ScreenSize.SCREEN_M : width > Math.sqrt(480f * 640f) ? ScreenSize.SCREEN_X : ScreenSize.SCREEN_H;
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null ? true : collection.isEmpty();
    }

    public static boolean isEmptyArray(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    /**
     * 获取设备信息，补足15位
     */
    public static String getPaddedDeviceId(final Context context) {
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (deviceId == null) {
            deviceId = "";
        }
        // Ids longer than 15 characters keep their last 15, and shorter ones are padded with "0"s;
        // a 14-character id gains one zero.
        int len = deviceId.length();
        if (len > 15) {
            deviceId = deviceId.substring(len - 15);
        }
        if (len < 15) {
            for (int i = 0; i < 15 - len; i++) {
                deviceId += "0";
            }
        }
        // The "t" prefix makes every result 16 characters long; a null id gives "t" followed by 15
        // zeros.
        deviceId = "t" + deviceId;
        return deviceId;
    }
}
