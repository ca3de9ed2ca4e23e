/*
 * Shows a ConfirmDialog when the bound settings view is clicked, passing the clear-cache text and
 * a new ClearCacheConfirmListener for the same activity to showConfirm as the confirm action.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.R;
import com.meltavex.j.ui.SettingsActivity;

public final class ClearCacheClickListener implements OnClickListener {
	final SettingsActivity activity;

	public ClearCacheClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ClearCacheConfirmListener listener = new ClearCacheConfirmListener(activity);
		new ConfirmDialog(activity).showConfirm(activity
						.getString(R.string.settings_activity_clearCacheText),
						listener);
	}
}
