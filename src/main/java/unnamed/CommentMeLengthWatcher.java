/*
 * Warns with a toast when the comment text reaches 140 characters. The text is not cut, so the
 * submit listener still checks its length.
 */
package unnamed;

import com.meltavex.j.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.meltavex.j.ui.CommentMeActivity;

public final class CommentMeLengthWatcher implements TextWatcher {
	public CommentMeLengthWatcher (CommentMeActivity activity){
		this.activity = activity ;
	};
	
	@Override
	public final void afterTextChanged(Editable editable) {
		// Fires on every edit at or above the limit: at 140 and again at 141, each change shows a
		// new toast. The other two callbacks do nothing.
		if (editable.length() >= 140){
			Toast.makeText(activity, activity.getString(R.string.text_length_limit), Toast.LENGTH_LONG)
            .show();
		}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
		
	}
	
	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		
	}
	
	final CommentMeActivity activity ;

}
