/*
 * Starts RecommendAppActivity from the settings screen on click, using an explicit intent with the
 * settings activity as context; no extras are passed to the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.j.ui.RecommendAppActivity;
import com.meltavex.j.ui.SettingsActivity;

public final class RecommendAppClickListener implements OnClickListener {
	final SettingsActivity activity;

	public RecommendAppClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, RecommendAppActivity.class);
		activity.startActivity(intent);
	}
}
