/*
 * Sets the no-more-items text on the activity's moreView; CommentMeLoadCallback posts it to the UI
 * thread when no further page exists.
 */
package unnamed;

import com.meltavex.j.R;

final class CommentMeEmptyHintRunnable implements Runnable {
	CommentMeEmptyHintRunnable (CommentMeLoadCallback callback){
		this.owner = callback ;
	}
	
	@Override
	public final void run() {
		owner.activity.moreView.setText(owner.activity.getText(R.string.list_no_more));
	}
	
	private final CommentMeLoadCallback owner ;

}
