/*
 * Cancels the comment screen: it hides the soft keyboard tied to the input field if the input
 * method is active, then finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeCancelClickListener implements View.OnClickListener {
	public CommentMeCancelClickListener (CommentMeActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS does not hide a keyboard that was forced open.
        if (inputMethodManager.isActive())
            inputMethodManager.hideSoftInputFromWindow(
                    activity.inputEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        activity.finish();
	}
	
	final CommentMeActivity activity ;

}
