package unnamed;

import com.meltavex.j.R;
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
			CommentMeActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.please_wait));
			CommentMeActivity.getProgressDialog(activity).show();
			CommentMeActivity.loadMore(activity);
		}
	}
	
	final CommentMeActivity activity ;
}
