package unnamed;

import com.meltavex.j.R;

import android.view.View;

import com.meltavex.j.ui.Tab2MenuActivity;

/**
 * The category menu's search button (the search box's layout) searches for the typed key; the
 * cancel button closes the menu after the icon's animation.
 */
public final class Tab2MenuClickListener implements View.OnClickListener {
	final Tab2MenuActivity activity;

	public Tab2MenuClickListener(Tab2MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Views with other ids do nothing.
		switch (view.getId()) {
		case R.id.input_layout:
			Tab2MenuActivity.search(activity);
			break;
		case R.id.cancel_button:
			// Cancel only starts the animation; closing is left to the animation's end.
			Tab2MenuActivity.animateIcon(activity);
			break;
		}
	}
}
