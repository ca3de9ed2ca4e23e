/*
 * Opens the feedback screen from settings, starting FeedBackActivity with an explicit intent that
 * uses the settings activity as context and carries no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.ui.FeedBackActivity;
import com.meltavex.j.ui.SettingsActivity;

public final class FeedBackClickListener implements OnClickListener {
	final SettingsActivity activity;

	public FeedBackClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedBackActivity.class);
		activity.startActivity(intent);
	}
}
