/*
 * Pull-to-refresh listener that passes every refresh on to LikeActivity.reload for the held
 * activity.
 */
package unnamed;

import com.meltavex.j.ui.LikeActivity;

public final class LikeRefreshListener implements RefreshListener {
    final LikeActivity activity;

    public LikeRefreshListener(LikeActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onRefresh() {
		LikeActivity.reload(activity);
	}
}
