/*
 * Connects MainActivity to a service through Messengers. On connect it stores the service's
 * Messenger, registers the activity's reply Messenger with a what 1 message and marks the service
 * bound. On disconnect it clears the stored Messenger.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.meltavex.j.ui.MainActivity;

public final class MainServiceConnection implements ServiceConnection {
	final MainActivity activity;

	public MainServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {

		Messenger serviceMessenger = new Messenger(binder);

		MainActivity.setServiceMessenger(activity, serviceMessenger);

		try {
			Message message = Message
					.obtain(null, 1);
			// arg1 carries the reply Messenger's hash code alongside replyTo.
			message.arg1 = MainActivity.getReplyMessenger(activity).hashCode();
			message.replyTo = MainActivity.getReplyMessenger(activity);
			MainActivity.getServiceMessenger(activity).send(message);
			// This runs only when send succeeds; after a RemoteException the activity is not
			// marked as bound.
			MainActivity.markServiceBound(activity);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		AppLog.info("MainActivity", "service connected");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		AppLog.error("MainActivity", "service disconnected. its process crashed");
		MainActivity.setServiceMessenger(activity, null);
	}
}
