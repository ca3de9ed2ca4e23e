package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Message 1, sent 200 ms after the finger lifts, tells the scroll listener where the scroll came
 * to rest: at the bottom of the content, at the top, or between.
 */
public final class ScrollCheckHandler extends Handler {
	final PullToRefreshScrollView view;

	public ScrollCheckHandler(PullToRefreshScrollView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		WaterfallListener listener = PullToRefreshScrollView.getScrollListener(view);
		// Other message codes, and a missing listener, are ignored.
		if (msg.what != 1 || listener == null) {
			return;
		}
		// Bottom is tested first, so content shorter than the view reports bottom even at scroll
		// 0.
		if (view.contentView.getMeasuredHeight() <= view.getScrollY() + view.getHeight()) {
			listener.onScrollToBottom();
		} else if (view.getScrollY() == 0) {
			listener.onScrollToTop();
		} else {
			listener.onScroll();
		}
	}
}
