package unnamed;

import com.meltavex.j.R;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.ui.Tab2MenuActivity;

/**
 * When the search icon's closing animation ends, the keyboard is hidden and the menu goes back
 * up to the top.
 */
public final class Tab2MenuAnimListener implements AnimationListener {
	final Tab2MenuActivity activity;

	public Tab2MenuAnimListener(Tab2MenuActivity activity) {
		this.activity = activity;
	}

	/**
	 * The keyboard is hidden before finish, while the search input's window token is still valid.
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(Tab2MenuActivity.getSearchInput(activity).getWindowToken(), 0);
		activity.finish();
		// Called right after finish, so the closing transition uses this pair instead of the
		// default.
		activity.overridePendingTransition(R.anim.main_top_in, R.anim.main_top_out);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
