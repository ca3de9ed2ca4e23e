package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.Tab2MenuActivity;

/**
 * The title bar of a category waterfall and its button open the category menu, which drops in
 * from the top.
 */
public final class Tab2ClickListener implements View.OnClickListener {
	final Activity activity;

	public Tab2ClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, Tab2MenuActivity.class));
		// Must follow startActivity for the animation to apply to this transition; the same pair
		// is used when the menu closes.
		activity.overridePendingTransition(R.anim.main_top_in, R.anim.main_top_out);
	}
}
