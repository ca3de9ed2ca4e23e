/*
 * On every touch, removes focus from the comment input and hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeTouchListener implements View.OnTouchListener {
	public CommentMeTouchListener (CommentMeActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.inputEdit.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.inputEdit.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the touched view still handles it, for
        // example to scroll.
        return false;
	}
	
	final CommentMeActivity activity ;

}
