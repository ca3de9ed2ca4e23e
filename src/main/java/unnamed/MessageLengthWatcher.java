/*
 * Warns with a long toast whenever the edited personal message text is 140 characters or longer;
 * it only warns and never trims the text.
 */
package unnamed;

import com.meltavex.j.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.meltavex.j.ui.PersonalMessageActivity;

public final class MessageLengthWatcher implements TextWatcher
{
	final PersonalMessageActivity activity;

	public MessageLengthWatcher(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// The check runs after every edit, so typing a 141st and then a 142nd character shows the
		// toast each time.
		if (editable.length() >= 140) {
			Toast.makeText(activity, activity.getString(R.string.text_length_limit), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {}

}
