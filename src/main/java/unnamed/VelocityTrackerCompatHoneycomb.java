/*
 * Honeycomb and later path that returns the Y velocity tracked for the given pointer id.
 */
package unnamed;

import android.view.VelocityTracker;

final class VelocityTrackerCompatHoneycomb implements VelocityTrackerCompatImpl
{
	@Override
	public final float getYVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getYVelocity(pointerId);
	}
}
