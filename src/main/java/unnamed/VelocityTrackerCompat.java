package unnamed;

import android.os.Build;
import android.view.VelocityTracker;

public final class VelocityTrackerCompat
{
	static VelocityTrackerCompatImpl impl;
	
	static{
		// Below SDK 11 the per-pointer velocity call is not used, so pointerId has no effect
		// there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			impl = new VelocityTrackerCompatHoneycomb();
		} else {
			impl = new VelocityTrackerCompatBase();
		}
	}
	
	/** 
	 * 返回对应索引{@link android.view.MotionEvent} 成员的Y轴上的速率.
	 * 
	 * @param tracker 需要帮助解码的速率对象.
	 * @param pointerId 相关成员ID.
	 * @return 成员的Y轴上的速率.
	 * @see android.view.VelocityTracker#getYVelocity(int)
	 */
	public static float getYVelocity(VelocityTracker tracker, int pointerId) {
		return impl.getYVelocity(tracker, pointerId);
	}
}
