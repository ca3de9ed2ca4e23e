/*
 * Fallback for platforms older than Eclair, which have no multi-pointer MotionEvent calls. Pointer
 * lookup reports -1, the not-found value, and every per-pointer getter throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Eclair 之前不支持多点的 {@link android.view.MotionEvent} 实现.
 * @see android.view.MotionEvent
 */
final class MotionEventCompatBase implements MotionEventCompatImpl
{
	@Override
	public final int findPointerIndex(MotionEvent event, int pointerId) {
		// Must be invalid value according to MotionEvent#findPointerIndex(int)
		return -1;
	}
    
	@Override
	public final int getPointerId(MotionEvent event, int pointerIndex) {
		// Any index throws here, including 0, so even the primary pointer cannot be read through
		// this path.
		throw new IndexOutOfBoundsException("Pre-Eclair does not support pointers");
	}
    
	@Override
	public final float getX(MotionEvent event, int pointerIndex) {
		throw new IndexOutOfBoundsException("Pre-Eclair does not support pointers");
	}
    
	@Override
	public final float getY(MotionEvent event, int pointerIndex) {
		throw new IndexOutOfBoundsException("Pre-Eclair does not support pointers");
	}
}
