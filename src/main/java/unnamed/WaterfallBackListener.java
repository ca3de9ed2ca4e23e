/*
 * Closes WaterfallActivity when the title bar's back button is clicked; no
 * overridePendingTransition follows the finish, so the default transition plays.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.WaterfallActivity;

/**
 * The title bar's back button closes WaterfallActivity.
 */
public final class WaterfallBackListener implements View.OnClickListener {
	final WaterfallActivity activity;

	public WaterfallBackListener(WaterfallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
