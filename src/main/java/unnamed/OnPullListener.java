package unnamed;

import android.widget.AbsListView;

/**
 * PullToRefreshView takes its ListView's scroll listener slot; it passes the list's scroll
 * events on to this one.
 */
public interface OnPullListener extends AbsListView.OnScrollListener {
}
