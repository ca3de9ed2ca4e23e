package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.R;
import com.meltavex.j.ui.SettingsActivity;

/**
 * Asks for confirmation before clearing the cache; the clearing itself is done by
 * ClearCacheConfirmListener.
 */
public final class ClearCacheClickListener implements OnClickListener {
	final SettingsActivity activity;

	public ClearCacheClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Activity context = this.activity;
		ClearCacheConfirmListener listener = new ClearCacheConfirmListener(context);
		new ConfirmDialog(context).showConfirm(context
						.getString(R.string.settings_activity_clearCacheText),
						listener);
	}
}
