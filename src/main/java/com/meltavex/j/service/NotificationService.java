/*
 * Service that runs notice checks and shows their result in the status bar. Bound clients talk to
 * it through a Messenger backed by ClientRegistrationHandler. A startService call chooses its path
 * from the "notification_from" extra: 1 sends message 0 to NotificationFetchHandler, and 2 starts
 * a WifiAddressPoller thread. The public entries map and handler fields can be reached by those
 * helper classes. showNotification posts notification id 1000, which opens MainActivity, and
 * onDestroy cancels that same id.
 */
package com.meltavex.j.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

import com.meltavex.j.R;
import com.meltavex.j.ui.MainActivity;
import com.meltavex.j.util.ApplicationState;

import java.util.HashMap;

import unnamed.ClientRegistrationHandler;
import unnamed.EmptyNotificationHandler;
import unnamed.AppLog;
import unnamed.NotificationFetchHandler;
import unnamed.WifiAddressPoller;

/**
 * Manages notification service, called by MyBroadcastReceiver
 */
public class NotificationService extends Service {

	NotificationManager notificationManager;
	public final HashMap entries = new HashMap();

	final Messenger messenger = new Messenger(new ClientRegistrationHandler(
			this));
	/**
	 * Set to true in onCreate and false in onDestroy.
	 */
	boolean running = false;
	int state = 0;
	public Handler handler = new NotificationFetchHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		AppLog.info("NotificationService", "NotificationService OnBind");
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The new object is not stored, so whatever it does happens in its constructor.
		new EmptyNotificationHandler(NotificationService.this);

		running = true;
	}

	/**
	 * @param intent
	 *            : Defines where the startup is from(wifi/normal connection) ;
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent != null) {
			// A missing extra gives -1, and a null intent skips the switch, so neither starts any
			// work.
			int getFrom = intent.getIntExtra("notification_from",
					-1);
			switch (getFrom) {
			case 1:
				handler.sendEmptyMessage(0);
				break;
			case 2:
				(new WifiAddressPoller(NotificationService.this)).start();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		AppLog.info("NotificationService", "NotificationService OnUnbind");
		// Returning false means onRebind is not called when clients bind again later.
		return false;
	}

	@Override
	public void onDestroy() {
		// Removes the notice posted by showNotification, which uses the same id, 1000.
		notificationManager.cancel(1000);
		running = false;
		stopSelf();
	}

	/**
	 * show notification bar
	 * 
	 * @param service
	 *            : current context;
	 * @param text
	 *            : content to be shown
	 */
	public static void showNotification(NotificationService service, String text) {
		int icon = R.drawable.renren_j_icon;
		CharSequence tickerText = text;
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);

		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Context context = service;
		Class activity = MainActivity.class;
		Intent notificationIntent = new Intent(context, activity);

		ApplicationState.getGlobalBundle()
				.putInt("page_index", 1);

		// With CLEAR_TOP and SINGLE_TOP, an existing MainActivity at the top of the stack is
		// reused and receives the intent instead of a new copy being created.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// The page choice is carried in the app-wide global bundle rather than in the intent
		// extras; the value left there is 4.
		ApplicationState.getGlobalBundle()
				.putInt("page_index", 4);

		// Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending intent and updates it in
		// place on each call.
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(service, "", text, contentIntent);

		// The fixed id 1000 means each call replaces the previous notice, and FLAG_AUTO_CANCEL
		// removes it when tapped.
		service.notificationManager.notify(1000, notification);

	}
}
