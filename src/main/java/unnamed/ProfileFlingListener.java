/*
 * Switches between the profile screen's two tabs on a horizontal fling and ignores every other
 * gesture. A fling counts as horizontal when its x travel is larger than its y travel. Either
 * direction toggles the tab: tab 1 moves to the album tab and records 2, and tab 2 moves to the
 * share tab and records 1.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meltavex.j.ui.ProfileActivity;

public final class ProfileFlingListener implements GestureDetector.OnGestureListener
{
	final ProfileActivity activity;

	public ProfileFlingListener(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(final MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		// Example: a fling from (100,50) to (300,80) has dx 200 greater than dy 30, so it switches
		// tabs. A fling from (100,50) to (120,200) has dx 20 smaller than dy 150, so it is
		// ignored.
		if (e2.getX() > e1.getX()) {
			if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1
					.getY())) {
				// The stored tab is updated after the tab method runs; any stored value other than
				// 1 or 2 leaves the tabs untouched.
				if (ProfileActivity.getCurrentTab(activity) == 1) {
					ProfileActivity.showAlbumTab(activity);
					ProfileActivity.setCurrentTab(activity, 2);
				} else if (ProfileActivity.getCurrentTab(activity) == 2) {
					ProfileActivity.selectShareTab(activity);
					ProfileActivity.setCurrentTab(activity, 1);
				}
			}
		} else if (e2.getX() < e1.getX() && Math.abs(e1.getX() - e2.getX()) > Math.abs(e1
				.getY() - e2.getY())) {
			// The leftward branch does the same toggle as the rightward one, so the direction
			// never chooses the target tab.
			if (ProfileActivity.getCurrentTab(activity) == 1) {
				ProfileActivity.showAlbumTab(activity);
				ProfileActivity.setCurrentTab(activity, 2);
			} else if (ProfileActivity.getCurrentTab(activity) == 2) {
				ProfileActivity.selectShareTab(activity);
				ProfileActivity.setCurrentTab(activity, 1);
			}
		}
		return false;
	}

	@Override
	public final void onLongPress(final MotionEvent e) {
	}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(final MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}
}
