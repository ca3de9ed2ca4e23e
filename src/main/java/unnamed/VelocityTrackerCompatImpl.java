package unnamed;

import android.view.VelocityTracker;

/**
 * 解码更复杂的触屏事件的 {@link VelocityTracker} 接口.
 *
 * @see android.view.VelocityTracker
 */
interface VelocityTrackerCompatImpl
{
	/**
	 * The Base implementation ignores pointerId; the Honeycomb one uses it to pick the pointer.
	 */
	float getYVelocity(VelocityTracker tracker, int pointerId);
}
