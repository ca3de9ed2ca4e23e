package unnamed;

import android.view.View;

import com.meltavex.j.ui.WaterfallActivity;

/**
 * The retry button after a failed first page: hides the error, shows loading and asks again.
 */
public final class WaterfallRetryListener implements View.OnClickListener {
	final WaterfallActivity activity;

	public WaterfallRetryListener(WaterfallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The error view is cleared before loading starts, so the two are not shown at once.
		WaterfallActivity.getWaterfall(activity).setLoadError(false);
		WaterfallActivity.getWaterfall(activity).startLoading();
		WaterfallActivity.reloadFirstPage(activity);
	}
}
