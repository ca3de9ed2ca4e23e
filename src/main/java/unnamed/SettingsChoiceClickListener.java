/*
 * Handles a choice in the history dialog: it stores the chosen index, saves the value at that
 * index of items, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.meltavex.j.ui.SettingsActivity;

public final class SettingsChoiceClickListener implements OnClickListener {
	final SettingsActivity activity;
	private final int[] items;

	public SettingsChoiceClickListener(SettingsActivity activity, int[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsActivity.setHistoryIndex(activity, which);
		// which indexes items directly, so picking the second row saves items[1]; the rows must be
		// in the same order as this array.
		SettingsActivity.saveHistoryNum(activity, items[which]);
		activity.historyDialog.dismiss();
	}
}
