/*
 * Dispatches clicks from two views of the first tab by their id. For the history arrow it builds a
 * popup anchored at the bottom of the main container. With history, that popup trims the list,
 * fills a one-row grid through a new HistoryTraceAdapter stored on the activity, and wires the
 * clear image to ClearHistoryClickListener; without history it shows the empty text and makes the
 * clear image unclickable. For btn_clear it runs view setup again when there are no items, and
 * loads data again when there are no hot tags.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.ui.Tab1Activity;

/**
 * Handles the history drop-down and the retry button of a failed load on the first tab.
 */
public final class Tab1ClickListener implements OnClickListener {
	final Tab1Activity activity;

	public Tab1ClickListener(Tab1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PopupWindow popupWindow;
		View popupRoot;
		if (view.getId() == R.id.history_empty_arrow) {
			Log.d("Tab1Activity", "on click:    get click");

			popupRoot = LayoutInflater.from(
					activity).inflate(
					R.layout.popuplayout, null);
			// The popup spans the full width and wraps its content height.
			popupWindow = new PopupWindow(popupRoot,
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Focusable plus outside-touchable, together with the background set below, lets a tap
			// outside the popup or the back key dismiss it; on older Android releases a popup
			// without a background ignores outside touches.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation((View) activity
					.findViewById(R.id.main_linear_container), Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);

			Log.d("Tab1Activity", "on click:    show location");

			ImageView clearImage = (ImageView) popupRoot
					.findViewById(R.id.clear_history_image);

			// When the history is not empty, the history is first trimmed from the end
			// to HISTORYLIMIT.
			boolean historyEmpty = Tab1Activity.getHistory() == null
					|| Tab1Activity.getHistory().size() == 0;

			if (!historyEmpty) {
				// With 12 entries and a HISTORYLIMIT of 10, index 11 and then index 10 are
				// removed, so the first ten entries are kept.
				while (Tab1Activity.getHistory().size() > Tab1Activity.HISTORYLIMIT) {
					Tab1Activity
							.getHistory()
							.remove(
									Tab1Activity.getHistory()
											.size() - 1);
				}
			}
			if (!historyEmpty) {
				((HorizontalScrollView) popupRoot
						.findViewById(R.id.trace_container))
						.setVisibility(View.VISIBLE);

				((TextView) popupRoot.findViewById(R.id.empty_history_image))
						.setVisibility(View.GONE);

				GridView gridView = (GridView) popupRoot
						.findViewById(R.id.popup_gridview);

				// Each opening with history replaces the activity's page adapter;
				// PopupDismissListener and ConfirmClearHistoryListener later clear its image cache
				// through the same getter.
				Tab1Activity
						.setPageAdapter(activity, new HistoryTraceAdapter(
								activity,
								Tab1Activity.getHistory(),
								Tab1Activity
										.getAdLoader(activity)));
				gridView.setAdapter(Tab1Activity.getPageAdapter(activity));

				// One column per entry keeps the history in a single row, which scrolls sideways
				// inside the trace container.
				gridView.setNumColumns(Tab1Activity.getHistory().size());
				// 97dp per history item
				int gridWidth = (int) (15 / 2.0F + Tab1Activity
						.getHistory().size()
						* 97
						* activity.getResources().getDisplayMetrics().density);
				// The width above adds 7.5 to count × 97 × density and truncates the sum; with 3
				// entries at density 2.0 that is 7.5 + 582 = 589.5, giving 589 pixels.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						gridWidth, LayoutParams.WRAP_CONTENT);
				gridView.setLayoutParams(params);

				clearImage.setClickable(true);
				// ClearHistoryClickListener reaches the activity through this listener and gets
				// the popup so the confirm step can dismiss it.
				clearImage.setOnClickListener(new ClearHistoryClickListener(
						this, popupWindow));

			} else {
				((HorizontalScrollView) popupRoot
						.findViewById(R.id.trace_container))
						.setVisibility(View.GONE);
				((TextView) popupRoot
						.findViewById(R.id.empty_history_image))
						.setVisibility(View.VISIBLE);
				// With nothing to clear, the clear image on this freshly inflated popup does not
				// react to taps.
				clearImage.setClickable(false);
			}

			((ImageView) popupRoot.findViewById(R.id.drop_down_image))
					.setOnClickListener(new PopupDismissListener(this,
							popupWindow));
		} else if (view.getId() == R.id.btn_clear) {
			// The two checks run independently, so one click may rebuild the views, reload the
			// data, do both, or do neither.
			if (ViewUtils.isEmpty(activity.items)) {
				DebugLog.info("加载广告");
				activity.initViews();
			}

			if (ViewUtils.isEmpty(Tab1Activity
					.getHotTags(activity))) {
				Tab1Activity.runInitData(activity);
			}
		}

		// This line runs for every click, including views whose id matches neither branch.
		Log.d("Tab1Activity", "on click:    build success");
	}
}
