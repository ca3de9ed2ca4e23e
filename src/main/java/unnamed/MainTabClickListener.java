/*
 * Switches MainActivity to the page number held in the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	public MainTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A null tag becomes "null", so it, like any non-numeric tag, makes parseInt throw
		// NumberFormatException.
		activity.switchPage(Integer.parseInt("" + view.getTag()));
	}
}
