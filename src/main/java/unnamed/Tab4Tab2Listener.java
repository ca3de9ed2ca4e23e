package unnamed;

import android.view.View;

import com.meltavex.j.ui.Tab4SearchMainActivity;

/**
 * Shows the user search segment of the search tab.
 */
public final class Tab4Tab2Listener implements View.OnClickListener {
	final Tab4SearchMainActivity activity;

	public Tab4Tab2Listener(Tab4SearchMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Mirrors Tab4Tab1Listener: each tap calls selectTab2 without checking the current
		// segment.
		Tab4SearchMainActivity.selectTab2(activity);
	}
}
