/*
 * Turns a release on a PageControl into page navigation. A touch in the first half goes back and
 * one in the second half goes forward, unless the control is already at the first or last page.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.j.widget.PageControl;

/**
 * {@link PageControl} 触摸事件.
 */
public final class PageControlTouchListener implements View.OnTouchListener
{
	final PageControl pageControl;
	
	public PageControlTouchListener(PageControl pageControl) {
		this.pageControl = pageControl;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// With no page listener set, every touch is consumed and nothing else happens.
		if (PageControl.getPageListener(this.pageControl) == null) {
			return true;
		}
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// A horizontal control splits at half its width; a vertical one splits at half its
			// height.
			if (this.pageControl.getOrientation() == LinearLayout.HORIZONTAL) {
				float x = event.getX();
				int halfWidth = this.pageControl.getWidth() / 2;
				// For example, width 300 gives a half of 150. An x of 120 goes backwards only if
				// the current page is above 0, and an x of 200 goes forward only if the page is
				// below pageCount - 1.
				if (x < halfWidth) {
					if (PageControl.getCurrentPage(this.pageControl) > 0) {
						PageControl.getPageListener(this.pageControl).goBackwards();
					}
				} else if (PageControl.getCurrentPage(this.pageControl) < PageControl.getPageCount((this.pageControl)) - 1) {
					PageControl.getPageListener(this.pageControl).goForwards();
				}
			} else {
				float y = event.getY();
				int halfHeight = this.pageControl.getHeight() / 2;
				if (y < halfHeight) {
					if (PageControl.getCurrentPage(this.pageControl) > 0) {
						PageControl.getPageListener(this.pageControl).goBackwards();
					}
				} else if (PageControl.getCurrentPage(this.pageControl) < PageControl.getPageCount((this.pageControl)) - 1) {
					PageControl.getPageListener(this.pageControl).goForwards();
				}
			}
			// A release is left unconsumed, while every other action falls through and returns
			// true.
			return false;
		default:
			break;
		}
		
		return true;
	}
}
