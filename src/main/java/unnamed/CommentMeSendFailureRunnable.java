package unnamed;

import android.widget.Toast;

import com.meltavex.j.ui.CommentMeActivity;

/**
 * Dismisses the dialog and shows the send failure toast.
 */
final class CommentMeSendFailureRunnable implements Runnable {
	CommentMeSendFailureRunnable(CommentMeSendCallback sendcallback){
		this.owner = sendcallback ;
	}
	
	@Override
	public final void run() {
		CommentMeActivity.getProgressDialog(owner.activity).dismiss();
        Toast.makeText(owner.activity, 2131099851, 0).show();
	}
	
	 private final CommentMeSendCallback owner ;

}
