package unnamed;

import android.os.Build;
import android.view.MotionEvent;

/**
 * 封装 Eclair (Android 2.0) 引入的 MotionEvent 多点处理的方法.
 * 
 * @see android.view.MotionEvent
 */
public final class MotionEventCompat
{
	/**
	 * Chosen once when the class loads. SDK 5 and above use the multi-pointer calls; older devices
	 * get an implementation with no pointers.
	 */
	static MotionEventCompatImpl impl;
	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			impl = new MotionEventCompatEclair();
		} else {
			impl = new MotionEventCompatBase();
		}
	}

	/**
	 * 返回 {@link MotionEvent#ACTION_POINTER_DOWN}一个成员的索引
	 * 
	 * <p>这个基于{@link MotionEvent#getAction()} 参数，只在 
	 * 触屏事件{@link MotionEvent#ACTION_POINTER_DOWN}, 
	 * {@link MotionEvent#ACTION_POINTER_UP}事件起作用.</p>
	 * 
	 * @param event 当前事件
	 * @return 对应{@link MotionEvent}事件当前成员索引
	 */
	public static int getActionIndex(MotionEvent event) {
		// 与 0xff00 相与，右移 8 位
		return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
    
    /**
     * 返回成员ID所对应的索引.
     * @see android.view.MotionEvent#findPointerIndex(int)
	 */
    public static int findPointerIndex(MotionEvent event, int pointerId) {
    	// Below SDK 5 this always returns -1.
    	return impl.findPointerIndex(event, pointerId);
    }
    /** 
	 * 获得某个位置的一个成员的ID.
	 * 
	 * 用index而不是ID来索引成员, 请参考{@link MotionEvent#findPointerIndex(int)}.
	 * 
	 * @param event 原始触屏事件
	 * @param pointerIndex 不同的pointer的索引值
	 * @return 给定pointer的索引ID值
	 * @see android.view.MotionEvent#getPointerId(int)
	 */
	public static int getPointerId(MotionEvent event, int pointerIndex) {
		// Below SDK 5 this always throws IndexOutOfBoundsException.
		return impl.getPointerId(event, pointerIndex);
	}
	/** 
	 * 返回某个索引值对应成员的当前x轴坐标
	 * @param event 当前事件
	 * @param pointerIndex 对应的索引
	 * 
	 * @return 对应索引处x轴坐标, 如果索引无效会IndexOutOfBoundsException
	 * @see android.view.MotionEvent#getX(int)  
	 * @see android.view.MotionEvent#findPointerIndex(int)
	 */
	public static float getX(MotionEvent event, int pointerIndex) {
		// Below SDK 5 this always throws IndexOutOfBoundsException, for any index.
		return impl.getX(event, pointerIndex);
	}
	 /** 
     * 返回某个索引值对应成员的当前y轴坐标
     * @see android.view.MotionEvent#getY(int)  
     */
    public static float getY(MotionEvent event, int pointerIndex) {
        return impl.getY(event, pointerIndex);
    }
}
