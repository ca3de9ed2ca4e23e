/*
 * Implementation for Eclair and later that passes each call straight to the matching per-pointer
 * MotionEvent method.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 在Eclair +版本中完成的 {@link android.view.MotionEvent} 多点处理.
 *
 * @see android.view.MotionEvent#findPointerIndex(int)
 */
final class MotionEventCompatEclair implements MotionEventCompatImpl
{
	@Override
	public final int findPointerIndex(MotionEvent event, int pointerId) {
		// Returns -1 when the event has no pointer with this id, the same value the pre-Eclair
		// fallback gives.
		return event.findPointerIndex(pointerId);
	}
	
	@Override
	public final int getPointerId(MotionEvent event, int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}
	
	@Override
	public final float getX(MotionEvent event, int pointerIndex) {
		return event.getX(pointerIndex);
	}
	
	@Override
	public final float getY(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
