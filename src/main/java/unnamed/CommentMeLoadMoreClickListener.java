package unnamed;

import com.meltavex.j.R;
import android.view.View;

import com.meltavex.j.ui.CommentMeActivity;

/**
 * Loads the next page of comments from the footer's load-more row.
 */
public final class CommentMeLoadMoreClickListener implements View.OnClickListener {
	public CommentMeLoadMoreClickListener (CommentMeActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View v) {
		// Acts only while hasMore is true, which the load callback sets.
		if (CommentMeActivity.hasMore(activity)){
			// The dialog shows only when a load starts, so a tap after the last page does nothing
			// visible.
			CommentMeActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.please_wait));
			CommentMeActivity.getProgressDialog(activity).show();
			CommentMeActivity.loadMore(activity);
		}
	}
	
	final CommentMeActivity activity ;
}
