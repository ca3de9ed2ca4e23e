/*
 * Switches the profile tabs on a horizontal fling. A fling counts only when it travels at least
 * AppGlobals.columnWidth across and further across than up or down. Rightward and leftward flings
 * step through the four stored tab indexes in opposite cycles. Every callback returns false.
 */
package unnamed;

import android.view.MotionEvent;

import com.meltavex.j.ui.Tab5Activity;

public final class SwipeGestureListener implements android.view.GestureDetector.OnGestureListener {
    final Tab5Activity activity;

    public SwipeGestureListener(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The negated less-than means a distance exactly equal to columnWidth still counts as a
        // swipe.
        if (!(Math.abs(e2.getX() - e1.getX()) < AppGlobals.columnWidth)) {
            if (e2.getX() > e1.getX()) {
	            // A fling 200 right and 50 down passes this test. A fling 200 right and 300 down
	            // counts as vertical and is ignored.
	            if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
	                // Rightward order is 4 to 1, 1 to 2, 2 to 3, 3 to 4. Each branch calls the
	                // select method and then stores the new index itself.
	                if (Tab5Activity.getActiveTab(activity) == 4) {
	                    Tab5Activity.selectLiveTab(activity);
	                    Tab5Activity.setActiveTab(activity, 1);
	                } else
	                if (Tab5Activity.getActiveTab(activity) == 3) {
	                    Tab5Activity.selectFocusTab(activity);
	                    Tab5Activity.setActiveTab(activity, 4);
	                } else
	                if (Tab5Activity.getActiveTab(activity) == 2) {
	                    Tab5Activity.selectLikeTab(activity);
	                    Tab5Activity.setActiveTab(activity, 3);
	                } else
	                if (Tab5Activity.getActiveTab(activity) == 1) {
	                    Tab5Activity.selectShareTab(activity);
	                    Tab5Activity.setActiveTab(activity, 2);
	                }
	            }
            } else if (e2.getX() < e1.getX() && Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
                // Leftward is the reverse cycle: 1 to 4, 4 to 3, 3 to 2, 2 to 1. Any other stored
                // index leaves the tab unchanged.
                if (Tab5Activity.getActiveTab(activity) == 1) {
                    Tab5Activity.selectFocusTab(activity);
                    Tab5Activity.setActiveTab(activity, 4);
                }else if (Tab5Activity.getActiveTab(activity) == 2) {
                    Tab5Activity.selectLiveTab(activity);
                    Tab5Activity.setActiveTab(activity, 1);
                }else if (Tab5Activity.getActiveTab(activity) == 3) {
                    Tab5Activity.selectShareTab(activity);
                    Tab5Activity.setActiveTab(activity, 2);
                }else if (Tab5Activity.getActiveTab(activity) == 4) {
                    Tab5Activity.selectLikeTab(activity);
                    Tab5Activity.setActiveTab(activity, 3);
                }
            }
        }
        // The return is false even after a tab change, so the fling is never reported as consumed.
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
