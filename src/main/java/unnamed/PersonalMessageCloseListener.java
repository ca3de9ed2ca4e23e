/*
 * Closes the personal message screen on click. When the editor is visible, it first asks the input
 * method manager to hide the keyboard bound to the input field's window.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.PersonalMessageActivity;

public final class PersonalMessageCloseListener implements View.OnClickListener
{
	final PersonalMessageActivity activity;

	public PersonalMessageCloseListener(final PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (PersonalMessageActivity.isEditorVisible(activity)) {
			PersonalMessageActivity.getInputMethodManager(activity).hideSoftInputFromWindow(
					PersonalMessageActivity.getInputEditText(activity).getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		activity.finish();
	}
}
