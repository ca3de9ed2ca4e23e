package unnamed;

import android.view.View;

import com.meltavex.j.ui.Tab2MenuActivity;

/**
 * The retry button of a failed category menu loads it again.
 */
public final class Tab2MenuRetryListener implements View.OnClickListener {
	final Tab2MenuActivity activity;

	public Tab2MenuRetryListener(Tab2MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Each tap sends another request; repeated taps are not merged here.
		Tab2MenuActivity.refresh(activity);
	}
}
