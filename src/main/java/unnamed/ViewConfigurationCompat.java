/*
 * Picks a touch-slop source by platform level when the class loads and forwards getTouchSlop to
 * it. Honeycomb and later use the paging touch slop, and older platforms use the ordinary scaled
 * touch slop.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

/**
 * 返回系统实用配置.
 *
 * @see android.view.ViewConfiguration#getScaledPagingTouchSlop()
 */
public final class ViewConfigurationCompat
{
	static ViewConfigurationCompatImpl impl;
	static {
		// impl is static and chosen only here, so every call in the process uses the same
		// implementation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			impl = new ViewConfigurationCompatHoneycomb();
		} else {
			impl = new ViewConfigurationCompatBase();
		}
	}
	
	/**
     * @return 距离当前Touch事件到开始拖动之间的像素点的距离
     * @see android.view.ViewConfiguration#getScaledPagingTouchSlop()
     */
    public static int getTouchSlop(ViewConfiguration configuration) {
        return impl.getTouchSlop(configuration);
    }	
}
