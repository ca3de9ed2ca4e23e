/*
 * Closes the comment action popup on click by dismissing the activity's popup window, leaving the
 * activity open.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeCloseClickListener implements View.OnClickListener {

	public CommentMeCloseClickListener (CommentMeActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
	}

	final CommentMeActivity activity ;
}
