/*
 * Leaves message selection mode: it hides the confirm bar, clears the activity's edit-mode flag
 * and redraws the list with selection off.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.PersonalMessageActivity;

public final class CancelSelectClickListener implements View.OnClickListener {
	final PersonalMessageActivity activity;

	public CancelSelectClickListener(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PersonalMessageActivity.getConfirmBar(activity).setVisibility(View.GONE);
		PersonalMessageActivity.setEditMode(activity, false);
		// The adapter reads the flag that was just cleared, so it gets false here.
		PersonalMessageActivity.getMessageAdapter(activity).setSelectionMode(PersonalMessageActivity.isEditMode(activity));
		PersonalMessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
	}
}
