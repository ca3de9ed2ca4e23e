/*
 * Deletes every message ticked in SelectableListAdapter's shared static checkedMap. Each ticked
 * message is removed from the activity's in-memory list and passed to deleteMessage. Then edit
 * mode ends and the adapter gets the shorter list. An empty-state overlay appears when no messages
 * are left.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.meltavex.j.R;
import com.meltavex.j.ui.PersonalMessageActivity;

import java.util.Set;

public final class DeleteSelectedClickListener implements View.OnClickListener {
	final PersonalMessageActivity activity;

	public DeleteSelectedClickListener(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		for (Long messageId : (Set<Long>) SelectableListAdapter.checkedMap.keySet()) {
			// Entries whose value is null or false are skipped, so only ticked ids are deleted.
			if (SelectableListAdapter.checkedMap.get(messageId) != null
					&& (Boolean) SelectableListAdapter.checkedMap.get(messageId)) {
				int index;
				if (PersonalMessageActivity.getMessages(activity) == null)
					index = 0;
				else {
					index = PersonalMessageActivity.getMessages(activity).size();
				}
				// A null list gives index -1, so the search loop is skipped, but the id still goes
				// to deleteMessage. Example: a list of 3 is scanned from index 2 down to 0.
				index--;
				for (; index >= 0; index--) {
					if (((MessageItem) PersonalMessageActivity.getMessages(activity).get(index)).id == messageId.longValue()) {
						PersonalMessageActivity.getMessages(activity).remove(index);
						// The scan runs from the end and stops at the first match, so only one
						// item with this id leaves the list.
						break;
					}
				}
				PersonalMessageActivity.deleteMessage(activity, messageId.longValue());
			}
		}
		PersonalMessageActivity.setEditMode(activity, false);
		PersonalMessageActivity.getMessageAdapter(activity).setSelectionMode(PersonalMessageActivity.isEditMode(activity));
		PersonalMessageActivity.getMessageAdapter(activity).setItems(PersonalMessageActivity.getMessages(activity));
		// When no messages remain, an overlay with the empty-list text fills root_layout and the
		// third button is shown.
		if (ViewUtils.isEmpty(PersonalMessageActivity.getMessages(activity))) {
			RelativeLayout rootLayout = (RelativeLayout) activity.findViewById(R.id.root_layout);
			CharSequence emptyText = activity.getText(R.string.UIText41);
			View overlayView = ViewUtils.createOverlayView(activity,
					emptyText);
			rootLayout.addView(overlayView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			PersonalMessageActivity.getThirdButton(activity).setVisibility(View.VISIBLE);

		}
		PersonalMessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
		PersonalMessageActivity.getConfirmBar(activity).setVisibility(View.GONE);
	}
}
