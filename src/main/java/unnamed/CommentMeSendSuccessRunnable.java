/*
 * Resets the comment screen on the UI thread after a successful send.
 */
package unnamed;

import android.content.Context;
import com.meltavex.j.R;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meltavex.j.ui.CommentMeActivity;

final class CommentMeSendSuccessRunnable implements Runnable {
	CommentMeSendSuccessRunnable(CommentMeSendCallback callback){
		this.owner = callback ;
	}
	
	@Override
	public final void run() {
		CommentMeActivity.getProgressDialog(owner.activity).dismiss();
        // Clears the input, removes its focus and hides the keyboard using the input's window
        // token. It then hides the footer that CommentMeReplyClickListener made visible.
        owner.activity.inputEdit.setText("");
        Toast.makeText(owner.activity, R.string.comment_send_success, Toast.LENGTH_SHORT).show();
        owner.activity.inputEdit.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(owner.activity.inputEdit.getWindowToken(), 0);
        owner.activity.footerLayout.setVisibility(View.GONE);		
	}
	
	 private final CommentMeSendCallback owner ;

}
