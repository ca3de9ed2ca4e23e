/*
 * Pointer operations that MotionEventCompat delegates to, implemented once as a pre-Eclair
 * fallback and once with direct MotionEvent calls.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * {@link android.view.MotionEvent} 多点处理相关操作接口.
 * 
 * @see android.view.MotionEvent
 */
interface MotionEventCompatImpl
{
	int findPointerIndex(MotionEvent event, int pointerId);
	int getPointerId(MotionEvent event, int pointerIndex);
	float getX(MotionEvent event, int pointerIndex);
	float getY(MotionEvent event, int pointerIndex);
}
