package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.ui.SettingsActivity;
import com.umeng.update.UmengUpdateAgent;

/**
 * Asks the update service for a newer version of the app.
 */
public final class UpdateClickListener implements OnClickListener {
	final SettingsActivity activity;

	public UpdateClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The check is left entirely to UmengUpdateAgent; this listener keeps no state and handles
		// no result.
		UmengUpdateAgent.update(activity);
	}
}
