/*
 * Switches the detail screen's layouts in response to messages. A what of -2 shows the page
 * container and hides both the comment layout and the current page's comment input, -3 hides the
 * page container, and other values do nothing.
 */
package unnamed;

import com.meltavex.j.R;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.j.ui.DetailActivity;

public final class DetailActivityHandler extends Handler {
	public DetailActivityHandler (DetailActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case -2:
			//整体布局可见，而评论布局不可见
			activity.pageContainer.setVisibility(View.VISIBLE);
			DetailActivity.getCommentLayout(activity).setVisibility(View.GONE);
			
			// Looking up the input on the current page can fail, for example when there is no
			// current view or it lacks detail_edit_comment. The RuntimeException is swallowed so
			// the visibility changes made above stay in place.
			try {
				View inputView = activity.cycle.getCurrentView()
						.findViewById(R.id.detail_edit_comment);
				inputView.setVisibility(View.GONE);
			} catch (RuntimeException e) {

			}

			break;
		case -3:
			//首先把整体给隐藏掉
			activity.pageContainer.setVisibility(View.GONE);
			break;
		}

	}
	
	final DetailActivity activity ;
	
}
