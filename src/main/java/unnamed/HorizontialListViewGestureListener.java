/*
 * Turns gestures on a HorizontialListView into list actions. Down and fling are delegated to the
 * view, and scrolls add to its nextX offset. A confirmed single tap is hit-tested against the
 * visible children to fire the item click and selection callbacks.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.j.widget.HorizontialListView;

public final class HorizontialListViewGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final HorizontialListView listView;
	
	public HorizontialListViewGestureListener(HorizontialListView aListView) {
		this.listView = aListView;
	}
	
	@Override
	public final boolean onDown(MotionEvent event) {
		return this.listView.handleDown();
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return this.listView.handleFling(velocityX);
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// nextX is updated under the list view's lock, which the data observer shares.
		// requestLayout then applies the change.
		synchronized (this.listView) {
			// distanceX is positive when the finger moves left, so nextX grows. The int cast drops
			// the fraction, so 3.7 adds 3.
			this.listView.nextX += (int) distanceX;
		}
		this.listView.requestLayout();
		return true;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		Rect viewRect = new Rect();
		int childIndex = 0;
		// Children are checked in layout order, and only the first child containing the tap point
		// is reported.
		while (childIndex < listView.getChildCount()) {
			View childView = this.listView.getChildAt(childIndex);
			int left = childView.getLeft();
			int right = childView.getRight();
			int top = childView.getTop();
			int bottom = childView.getBottom();
			viewRect.set(left, top, right, bottom);
			if (viewRect.contains((int) e.getX(), (int) e.getY())) {
				if (HorizontialListView.getItemClickListener(this.listView) != null) {
					// The adapter position is left view index + 1 + child index. For example, with
					// left view index 4, child 2 maps to position 4 + 1 + 2 = 7, and the item id
					// is read from the adapter at 7.
					HorizontialListView.getItemClickListener(this.listView).onItemClick(
							this.listView, childView,
							HorizontialListView.getLeftViewIndex(this.listView) + 1 + childIndex,
							this.listView.adapter.getItemId(HorizontialListView
									.getLeftViewIndex(this.listView) + 1 + childIndex));
				}
				if (HorizontialListView.getItemSelectedListener(this.listView) != null) {
					HorizontialListView.getItemSelectedListener(this.listView).onItemSelected(
							this.listView, childView,
							HorizontialListView.getLeftViewIndex(this.listView) + 1 + childIndex,
							this.listView.adapter.getItemId(HorizontialListView
									.getLeftViewIndex(this.listView) + 1 + childIndex));
					break;
				}
				break;
			}
			childIndex += 1;
		}
		// The tap counts as consumed even when it hits no child.
		return true;
	}
}
