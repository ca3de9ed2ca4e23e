package unnamed;

import android.widget.AbsListView;

import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshView;

/**
 * The scroll listener of a PullToRefreshView's ListView: passes the events on to the view's pull
 * listener, if it has one.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener {
	final PullToRefreshView view;

	public ListScrollListener(PullToRefreshView view) {
		this.view = view;
	}

	@Override
	public final void onScrollStateChanged(AbsListView list, int scrollState) {
		// The pull listener is looked up on every event, so it may be set or replaced later; while
		// it is null, events are dropped.
		if (PullToRefreshView.getPullListener(view) != null) {
			PullToRefreshView.getPullListener(view).onScrollStateChanged(list, scrollState);
		}
	}

	@Override
	public final void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (PullToRefreshView.getPullListener(view) != null) {
			PullToRefreshView.getPullListener(view).onScroll(list, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
