/*
 * Finishes the settings activity when the bound view is clicked, closing the screen; the listener
 * holds no state besides that activity.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.ui.SettingsActivity;

public final class SettingsFinishClickListener implements OnClickListener {
	final SettingsActivity activity;

	public SettingsFinishClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
