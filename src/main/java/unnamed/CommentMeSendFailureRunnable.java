/*
 * Reports a failed comment send on the UI thread by dismissing the progress dialog and showing a
 * short toast; the typed text stays in the input.
 */
package unnamed;

import com.meltavex.j.R;
import android.widget.Toast;

import com.meltavex.j.ui.CommentMeActivity;

final class CommentMeSendFailureRunnable implements Runnable {
	CommentMeSendFailureRunnable(CommentMeSendCallback callback){
		this.owner = callback ;
	}
	
	@Override
	public final void run() {
		CommentMeActivity.getProgressDialog(owner.activity).dismiss();
        Toast.makeText(owner.activity, R.string.comment_send_failed, Toast.LENGTH_SHORT).show();
	}
	
	 private final CommentMeSendCallback owner ;

}
