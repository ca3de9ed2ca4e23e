/*
 * Closes the history popup when its drop-down image is tapped, then clears the history adapter's
 * image cache if there is an adapter.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.meltavex.j.ui.Tab1Activity;

final class PopupDismissListener implements OnClickListener {
	final Tab1ClickListener owner;
	private final PopupWindow popupWindow;

	PopupDismissListener(Tab1ClickListener owner, PopupWindow popupWindow) {
		this.owner = owner;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View v) {
		popupWindow.dismiss();
		// Tab1ClickListener sets the page adapter only when it builds the popup with history, so
		// it may not have been set yet.
		if (Tab1Activity.getPageAdapter(owner.activity) != null) {
			Tab1Activity
					.getPageAdapter(owner.activity).clearImageCache();
		}
	}
}
