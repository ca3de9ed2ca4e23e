package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Message 1 slides the pull header of a PullToRefreshScrollView back above the top edge, a step
 * every 10 ms.
 */
public final class RefreshHandler extends Handler {
	private static final int STEP = 20;
	final PullToRefreshScrollView view;

	public RefreshHandler(PullToRefreshScrollView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		LinearLayout header = PullToRefreshScrollView.getHeaderView(view);
		int hidden = -PullToRefreshScrollView.getHeaderHeight(view);
		// Each step raises the header 20 px, clamped at fully hidden; with height 60 and padding 0
		// it goes -20, -40, -60, then stops.
		int top = Math.max(hidden, header.getPaddingTop() - STEP);
		header.setPadding(0, top, 0, 0);
		if (top > hidden) {
			sendEmptyMessageDelayed(1, 10);
		}
	}
}
