/*
 * Runnable that SendMessageCallback posts on failure to dismiss its activity's loading dialog on
 * the UI thread.
 */
package unnamed;

import com.meltavex.j.ui.PersonalMessageActivity;

final class DismissDialogRunnable implements Runnable {
	final SendMessageCallback callback;

	DismissDialogRunnable(SendMessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		PersonalMessageActivity.getLoadingDialog(callback.activity).dismiss();
	}
}
