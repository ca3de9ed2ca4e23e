/*
 * Handles the clear button inside the first tab's history popup by logging an analytics event,
 * then showing a ConfirmDialog whose listener gets this object, the dialog and the popup, so the
 * confirm step can close both.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.meltavex.j.R;
import com.umeng.analytics.MobclickAgent;

final class ClearHistoryClickListener implements OnClickListener {
	final Tab1ClickListener owner;
	private final PopupWindow popupWindow;

	ClearHistoryClickListener(Tab1ClickListener owner,
			PopupWindow popupWindow) {
		this.owner = owner;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(owner.activity, "clickclearhistory");
		ConfirmDialog dialog;
		ConfirmClearHistoryListener listener;

		dialog = new ConfirmDialog(owner.activity);
		// The dialog is created before its listener because the listener needs the dialog to
		// dismiss it once the user confirms.
		listener = new ConfirmClearHistoryListener(this, dialog, popupWindow);
		dialog.showConfirm(owner.activity
				.getString(R.string.tab1_activity_clear_history), listener);
	}
}
