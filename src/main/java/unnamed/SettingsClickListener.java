/*
 * Opens the settings screen's history dialog when the bound view is clicked;
 * SettingsActivity.showHistoryDialog does all of the dialog work.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.ui.SettingsActivity;

public final class SettingsClickListener implements OnClickListener {
	final SettingsActivity activity;

	public SettingsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SettingsActivity.showHistoryDialog(activity);
	}
}
