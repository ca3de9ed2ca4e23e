/*
 * Runs after the user confirms clearing the history: it closes the confirm dialog, empties the
 * shared history list, drops the history adapter's image cache, closes the popup and then clicks
 * the arrow image.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.meltavex.j.ui.Tab1Activity;

final class ConfirmClearHistoryListener implements OnClickListener {
	final ClearHistoryClickListener parent;
	private final ConfirmDialog dialog;
	private final PopupWindow popupWindow;

	ConfirmClearHistoryListener(ClearHistoryClickListener parent,
			ConfirmDialog dialog, PopupWindow popupWindow) {
		this.parent = parent;
		this.dialog = dialog;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Tab1Activity.getHistory().clear();
		Tab1Activity
				.getPageAdapter(parent.owner.activity).clearImageCache();
		popupWindow.dismiss();
		// performClick fires the arrow's own click listener, just as a user tap would.
		Tab1Activity.getArrowImage(parent.owner.activity).performClick();
	}
}
