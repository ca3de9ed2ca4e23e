/*
 * Applies the results of SearchMasterHttpCallback on the thread whose looper this handler uses: it
 * either shows a network-error toast or updates the search screen with one page of users. Each
 * page updates the has-more flag and the footer; a first page also fills the count or shows the
 * empty view. The items are then appended to a FavoriteAdapter created on first use.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.SearchMasterActivity;

public final class SearchMasterHandler extends Handler {
	final SearchMasterActivity activity;

	public SearchMasterHandler(SearchMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Messages whose what equals the activity state are error signals; every other message
		// carries a UserListResponse in obj and a request mode in arg1.
		if (message.what == SearchMasterActivity.getState()) {
			Toast.makeText(
					activity,
					activity.getString(
							R.string.search_master_activity_networkStateNotAllowed),
					Toast.LENGTH_SHORT).show();
		} else {
			int mode = message.arg1;
			UserListResponse response = (UserListResponse) message.obj;

			// The flag is stored first so that the check below reads the value that just arrived.
			SearchMasterActivity.setHasMore(activity, response.hasMore);
			// With more pages the footer is shown; otherwise its visibility is left as it is and
			// its text becomes the finish string.
			if (SearchMasterActivity.hasMore(activity))
				SearchMasterActivity.getFooterView(activity).setVisibility(
						View.VISIBLE);
			else {
				((TextView) SearchMasterActivity.getFooterView(activity)
						.findViewById(R.id.footer_progressBar))
						.setText(activity.getText(R.string.refreshmore_finish));
			}
			// mode 0 is the first page
			if (mode == 0) {
				// An empty first page shows the empty view in place of a count; the adapter code
				// below still runs with those items.
				if (ViewUtils.isEmpty(response.items)) {
					SearchMasterActivity.showEmptyView(activity);
				} else {
					SearchMasterActivity.getCountView(activity).setText(
							String.valueOf(response.total));
					SearchMasterActivity.getEmptyContainer(activity)
							.setVisibility(View.VISIBLE);
					// The new Handler is bound to this same thread, so HideViewRunnable hides the
					// container again 2000 ms later.
					new Handler().postDelayed(
							new HideViewRunnable(this), 2000L);
				}
			}
			// The adapter is created only when the activity has none, then reused, so later pages
			// go to the same list.
			if (activity.adapter == null) {
				activity.adapter = new FavoriteAdapter(activity);
				activity.resultList.setAdapter(activity.adapter);
			}
			// Items are appended whatever the mode is; mode 0 does not clear the adapter first.
			activity.adapter.addItems(response.items);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
