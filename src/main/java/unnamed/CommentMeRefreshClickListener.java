package unnamed;

import android.view.View;

import com.meltavex.j.ui.CommentMeActivity;

/**
 * Reloads comments from the refresh button.
 */
public final class CommentMeRefreshClickListener implements View.OnClickListener {
	public CommentMeRefreshClickListener (CommentMeActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View v) {
		// Acts only while isLoading is true, which the load callback sets from hasMore.
		if (CommentMeActivity.isLoading(activity)){
			CommentMeActivity.getProgressDialog(activity).setMessage(activity.getString(2131099732));
			CommentMeActivity.getProgressDialog(activity).show();
			CommentMeActivity.loadMore(activity);
		}
	}
	
	final CommentMeActivity activity ;
}
