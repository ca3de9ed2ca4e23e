/*
 * Handler bound to MainActivity whose handleMessage is empty, so every message sent to it is
 * dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.MainActivity;

public final class MainHandler extends Handler {
	final MainActivity activity;

	public MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
	}
}
