/*
 * Opens the profile of the tapped search result: it reads the id, name and head URL of the adapter
 * entry at that position and starts ProfileActivity with them as the uid, uname and porURL extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.meltavex.j.ui.ProfileActivity;
import com.meltavex.j.ui.SearchMasterActivity;

public final class SearchResultItemClickListener implements
		OnItemClickListener {
	final SearchMasterActivity activity;

	public SearchResultItemClickListener(SearchMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position is stored through setPage and the id, turned into text, through setKeyword;
		// the uid extra is then read back from that keyword.
		SearchMasterActivity.setPage(activity, position);
		SearchMasterActivity.setKeyword(activity, String.valueOf(activity.adapter.getEntry(position).id));
		String uname = activity.adapter.getEntry(position).name;
		String uhead = activity.adapter.getEntry(position).headUrl;
		Intent intent = new Intent(activity, ProfileActivity.class);
		intent.putExtra("uid", SearchMasterActivity.getKeyword(activity));
		intent.putExtra("uname", uname);
		intent.putExtra("porURL", uhead);
		// FLAG_ACTIVITY_SINGLE_TOP reuses a ProfileActivity that is already at the top of the task
		// instead of stacking a second one.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
}
