package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.meltavex.j.ui.Tab2MenuActivity;

/**
 * Enter in the category menu's search box searches for the typed key (on the key's release; the
 * press is taken too, so no new line is typed).
 */
public final class SearchKeyListener implements View.OnKeyListener {
	final Tab2MenuActivity activity;

	public SearchKeyListener(Tab2MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// Other keys return false, so the view still handles them.
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// Only the release searches, so one press gives one search, not two.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			Tab2MenuActivity.search(activity);
		}
		return true;
	}
}
