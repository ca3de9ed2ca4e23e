package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshView;

/**
 * Touch listener of a PullToRefreshView's list or scroll view: follows the finger and tells the
 * view's touch listener how far each move scrolled. It consumes nothing.
 */
public final class HeaderTouchListener implements View.OnTouchListener {
	final PullToRefreshView view;

	public HeaderTouchListener(PullToRefreshView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Raw screen Y is not moved by the view's own scrolling, so distances stay true while the
		// list scrolls.
		int rawY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			PullToRefreshView.setDownY(view, rawY);
			// Down resets both marks, so the first move measures from the touch point and not from
			// the last gesture.
			PullToRefreshView.setCurrentY(view, rawY);
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up scrolls the content down the list: a positive distance.
			int distance = PullToRefreshView.getCurrentY(view) - rawY;
			PullToRefreshView.setCurrentY(view, rawY);
			if (distance != 0 && PullToRefreshView.getTouchListener(view) != null) {
				PullToRefreshView.getTouchListener(view).onScroll(distance);
			}
			break;
		default:
			break;
		}
		// Returning false lets the list or scroll view handle every event itself.
		return false;
	}
}
