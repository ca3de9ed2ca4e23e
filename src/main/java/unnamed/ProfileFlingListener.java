package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meltavex.j.ui.ProfileActivity;

public final class ProfileFlingListener implements GestureDetector.OnGestureListener
{
	final ProfileActivity activity;

	public ProfileFlingListener(final ProfileActivity profileactivity) {
		activity = profileactivity;
	}

	@Override
	public final boolean onDown(final MotionEvent motionevent) {
		// Returning false from onDown means this detector does not claim the gesture on touch
		// down.
		return false;
	}

	@Override
	public final boolean onFling(final MotionEvent motionevent, final MotionEvent motionevent1, final float f, final float f1) {
		// Second event to the right of the first marks a rightward swipe; it only counts when
		// horizontal travel exceeds vertical.
		if (motionevent1.getX() > motionevent.getX()) {
			if (Math.abs(motionevent1.getX() - motionevent.getX()) > Math.abs(motionevent1.getY() - motionevent
					.getY())) {
				// Both swipe directions do the same thing: tab 1 switches to tab 2 and tab 2 to
				// tab 1, so any horizontal fling toggles tabs.
				if (ProfileActivity.getCurrentTab(activity) == 1) {
					ProfileActivity.showAlbumTab(activity);
					ProfileActivity.setCurrentTab(activity, 2);
				} else if (ProfileActivity.getCurrentTab(activity) == 2) {
					ProfileActivity.selectShareTab(activity);
					ProfileActivity.setCurrentTab(activity, 1);
				}
			}
		} else if (motionevent1.getX() < motionevent.getX() && Math.abs(motionevent.getX() - motionevent1.getX()) > Math.abs(motionevent
				.getY() - motionevent1.getY())) {
			if (ProfileActivity.getCurrentTab(activity) == 1) {
				ProfileActivity.showAlbumTab(activity);
				ProfileActivity.setCurrentTab(activity, 2);
			} else if (ProfileActivity.getCurrentTab(activity) == 2) {
				ProfileActivity.selectShareTab(activity);
				ProfileActivity.setCurrentTab(activity, 1);
			}
		}
		// Returns false, so the fling is not marked as consumed.
		return false;
	}

	@Override
	public final void onLongPress(final MotionEvent motionevent) {
	}

	@Override
	public final boolean onScroll(final MotionEvent motionevent, final MotionEvent motionevent1, final float f, final float f1) {
		return false;
	}

	@Override
	public final void onShowPress(final MotionEvent motionevent) {
	}

	@Override
	public final boolean onSingleTapUp(final MotionEvent motionevent) {
		return false;
	}
}
