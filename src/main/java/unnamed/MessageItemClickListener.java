/*
 * Outside edit mode, tapping a message sets up a reply to its sender. It stores the sender id as
 * the target and shows the footer with the input box. It then puts the sender's name into an HTML
 * hint, clears the text, scrolls the list to the bottom and focuses the input.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.meltavex.j.ui.PersonalMessageActivity;

public final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalMessageActivity activity;

	public MessageItemClickListener(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In edit mode a tap does nothing here.
		if (!PersonalMessageActivity.isEditMode(activity)) {
			PersonalMessageActivity.setTargetUserId(activity,
					"" + ((MessageItem) PersonalMessageActivity.getMessages(activity).get(position)).fromId);
			PersonalMessageActivity.getFooterView(activity).setVisibility(View.VISIBLE);

			String fromName = ((MessageItem) PersonalMessageActivity.getMessages(activity).get(position)).fromName;

			Spanned hint = Html.fromHtml("回复 <font color=#ff486f>" + fromName + "</font>的私信:");
			PersonalMessageActivity.getInputEditText(activity).setHint(hint);
			PersonalMessageActivity.getInputEditText(activity).setText("");
			// Integer.MAX_VALUE as the distance scrolls as far as the list allows, over 1000 ms.
			PersonalMessageActivity.getMessageList(activity).smoothScrollBy(Integer.MAX_VALUE, 1000);
			PersonalMessageActivity.getInputEditText(activity).requestFocus();

			// The editor-visible flag keeps the keyboard toggle in step. The keyboard is toggled
			// open only while the flag is false, and SendResultHandler later toggles it shut and
			// clears the flag.
			if (!PersonalMessageActivity.isEditorVisible(activity)) {
				PersonalMessageActivity.setEditorVisible(activity, true);

				PersonalMessageActivity.getInputMethodManager(activity).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);

				PersonalMessageActivity.getInputEditText(activity).requestFocus();
			}
		}
	}
}
