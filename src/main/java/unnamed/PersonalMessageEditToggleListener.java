package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.PersonalMessageActivity;

/**
 * Switches between reading and selecting messages; the keyboard, confirm bar, footer and adapter
 * follow the new edit mode.
 */
public final class PersonalMessageEditToggleListener implements View.OnClickListener
{
	final PersonalMessageActivity activity;

	public PersonalMessageEditToggleListener(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Flips the edit mode first, so every later check in this method sees the new state.
		PersonalMessageActivity.setEditMode(activity, !PersonalMessageActivity.isEditMode(activity));
		if (PersonalMessageActivity.isEditorVisible(activity)) {
			// A visible editor is closed by toggling the soft keyboard, and the flag is cleared so
			// the next click does not toggle it back open.
			PersonalMessageActivity.getInputMethodManager(activity)
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			PersonalMessageActivity.setEditorVisible(activity, false);
		}

		// The confirm bar shows only in edit mode and with a non-empty message list; the footer
		// is hidden in that case.
		if (PersonalMessageActivity.isEditMode(activity) && !ViewUtils.isEmpty(PersonalMessageActivity.getMessages(activity))) {
			PersonalMessageActivity.getConfirmBar(activity).setVisibility(View.VISIBLE);
			PersonalMessageActivity.getFooterView(activity).setVisibility(View.GONE);
		} else {
			// Leaving edit mode hides the bar but does not show the footer again here.
			PersonalMessageActivity.getConfirmBar(activity).setVisibility(View.GONE);
		}

		// The adapter may not exist yet, so it is only told the new state when present.
		if (PersonalMessageActivity.getMessageAdapter(activity) != null) {
			PersonalMessageActivity.getMessageAdapter(activity).setSelectionMode(PersonalMessageActivity.isEditMode(activity));
			PersonalMessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
		}
	}
}
