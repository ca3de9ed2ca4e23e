/*
 * Pre-Honeycomb path that ignores the pointer id and returns the tracker's overall Y velocity.
 */
package unnamed;

import android.view.VelocityTracker;

final class VelocityTrackerCompatBase implements VelocityTrackerCompatImpl
{
	@Override
	public final float getYVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getYVelocity();
	}
}
