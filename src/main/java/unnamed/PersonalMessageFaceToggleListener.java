package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.PersonalMessageActivity;

public final class PersonalMessageFaceToggleListener implements View.OnClickListener
{
	final PersonalMessageActivity activity;

	public PersonalMessageFaceToggleListener(PersonalMessageActivity personalMessageActivity) {
		activity = personalMessageActivity;
	}

	@Override
	public final void onClick(View view) {
		// Flips the refreshing flag first, so every later check in this method sees the new state.
		activity.setRefreshing(!activity.isRefreshing());
		if (activity.isEditorVisible()) {
			// A visible editor is closed by toggling the soft keyboard, and the flag is cleared so
			// the next click does not toggle it back open.
			activity.getInputMethodManager()
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			activity.setEditorVisible(false);
		}

		// The empty view shows only while refreshing and with a non-empty message list; the footer
		// is hidden in that case.
		if (activity.isRefreshing() && !ViewUtils.isEmpty(activity.getMessages())) {
			activity.getEmptyView().setVisibility(View.VISIBLE);
			activity.getFooterView().setVisibility(View.GONE);
		} else {
			activity.getEmptyView().setVisibility(View.GONE);
		}

		// The adapter may not exist yet, so it is only told the new state when present.
		if (activity.getMessageAdapter() != null) {
			activity.getMessageAdapter().setRefreshing(activity.isRefreshing());
			activity.getMessageAdapter().notifyDataSetChanged();
		}
	}
}
