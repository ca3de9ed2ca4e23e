/*
 * Dismisses the comment screen's progress dialog on the handler's thread whenever any message
 * arrives, ignoring the message's what and contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeDismissHandler extends Handler {
	public CommentMeDismissHandler (CommentMeActivity activity ){
		this.activity = activity ;
	}
	
	@Override
	public final void handleMessage(Message message) {
		CommentMeActivity.getProgressDialog(activity).dismiss();
	}
	
	final CommentMeActivity activity ;

}
