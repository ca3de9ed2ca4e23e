/*
 * Downloads an APK on the IntentService worker thread, taking the target directory, file name and
 * URL from the start intent's extras. Before the download it posts message 1 with a "downloading"
 * text to ApplicationState.backgroundHandler and shows notification id 4. The outcome goes to a
 * DownLoadApkHandler as an empty message: 6 when the content length is -1, 5 when free space is
 * smaller than the file, 2 after the file is written, and 3 on a bad URL or IOException. The URL's
 * state is kept in PrefStore as "downloadnotcomplete" or "downloadsuccess". Static helpers let
 * other code reach the shared notification manager, repost the notification and read the current
 * extras.
 */
package com.meltavex.j.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.util.ApplicationState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.DownLoadApkHandler;
import unnamed.PrefStore;

public class DownLoadApkService extends IntentService {

	/**
	 * Extras of the intent being handled. This same Bundle is changed here ("start_download",
	 * "canncel_noti") and handed out through getExtras.
	 */
	private Bundle extras;

	/**
	 * Static and only assigned in onHandleIntent, so cancelNotification does nothing until an
	 * intent has been handled.
	 */
	private static NotificationManager notificationManager;

	/**
	 * Receives the status codes 2, 3, 5 and 6 sent from downloadApk.
	 */
	private Handler handler = new DownLoadApkHandler(this);

	public DownLoadApkService() {
		super("DownLoadApkService");

	}

	public DownLoadApkService(String name) {
		super(name);

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			extras = intent.getExtras();
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (extras != null) {
				// showNotification builds an install intent only when this value is 2. With 1 the
				// notification gets an empty intent, so tapping it opens nothing.
				extras.putInt("start_download", 1);
				Message msg = ApplicationState.backgroundHandler.obtainMessage();
				msg.what = 1;
				msg.obj = getString(R.string.main_splash_downloading);
				ApplicationState.backgroundHandler.sendMessage(msg);
				showNotification(notificationManager, extras,
						getString(R.string.main_splash_downloading));
				// Runs synchronously on the worker thread; the returned file is not used here.
				downloadApk(this, extras);

			}

		}

		stopSelf();

	}

	/**
	 * Works out free space, checks it against the response's content length, copies the body to
	 * pathName + apkName, and reports the outcome through the handler and PrefStore. It returns
	 * the target file whether or not it was written.
	 */
	private File downloadApk(Context context, Bundle extras) {
		String pathName = null;
		String apkName = null;
		String apkUrl = null;

		if (extras != null) {
			pathName = extras.getString("path_name");
			apkName = extras.getString("apk_name");
			apkUrl = extras.getString("apk_url");
		}

		// Marked incomplete before any work, so the state only becomes "downloadsuccess" once the
		// copy loop has finished and the streams are closed.
		PrefStore.putString(apkUrl, "downloadnotcomplete");

		// pathName is used as a directory and is also joined directly to apkName, so it must end
		// with a separator, for example "/sdcard/x/" + "a.apk". mkdir creates only the last level
		// of the path.
		File dir = new File(pathName);
		if (!dir.exists()) {
			dir.mkdir();
		}

		File apkFile = new File(pathName + apkName);
		File storageDir = Environment.getExternalStorageDirectory();
		// Free space is block size times available blocks on the external storage root; for
		// example, 4096 × 10000 gives 40,960,000 bytes.
		StatFs statFs = new StatFs(storageDir.getPath());

		long blocksize = statFs.getBlockSize();
		long blocks = statFs.getAvailableBlocks();
		long sizeLeft = blocksize * blocks;
		URL url;
		try {
			url = new URL(apkUrl);
			try {
				HttpURLConnection httpConn = (HttpURLConnection) url
						.openConnection();

				// getContentLength returns -1 when the server sends no length, and that case is
				// sent as code 6 before any bytes are read.
				long fileSize = httpConn.getContentLength();
				if (fileSize == -1) {
					handler.sendEmptyMessage(6);
				} else if (sizeLeft < fileSize) {
					// not enough free space on the external storage
					handler.sendEmptyMessage(5);
				} else {
					InputStream inputStream = httpConn.getInputStream();

					FileOutputStream outputStream = new FileOutputStream(
							apkFile);

					// The 256-byte buffer is reused for each read. The loop ends when read returns
					// -1 at the end of the stream.
					byte[] buffer = new byte[256];
					httpConn.connect();

					// For a status of 400 or above, a short toast is shown and the body is not
					// copied.
					if (httpConn.getResponseCode() >= 400) {
						Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
					} else {
						while (inputStream != null) {
							int length = inputStream.read(buffer);
							if (length <= 0)
								break;

							outputStream.write(buffer, 0, length);
						}

					}

					httpConn.disconnect();
					outputStream.close();
					inputStream.close();

					// Sent only after both streams are closed, and followed by the success mark in
					// PrefStore.
					handler.sendEmptyMessage(2);
					PrefStore.putString(apkUrl, "downloadsuccess");
				}
			} catch (IOException e) {

				// A failure while connecting, reading or writing sends 3 and leaves the URL marked
				// incomplete; a partly written file stays on disk.
				handler.sendEmptyMessage(3);
				PrefStore.putString(apkUrl, "downloadnotcomplete");
				e.printStackTrace();
			}

		} catch (MalformedURLException e) {

			handler.sendEmptyMessage(3);
			PrefStore.putString(apkUrl, "downloadnotcomplete");
			e.printStackTrace();

		}
		return apkFile;
	}

	/**
	 * Id 4 is the same id that showNotification posts under.
	 */
	public static void cancelNotification() {
		if (notificationManager != null) {
			notificationManager.cancel(4);
		}
	}

	private void showNotification(NotificationManager manager, Bundle extras,
			String text) {
		Notification notification = new Notification();

		notification.icon = R.drawable.download_notification_icon;
		notification.tickerText = text;

		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;

		// Puts the notification id into the extras so that it travels with them, including inside
		// the install intent.
		extras.putInt("canncel_noti", 4);

		Intent intent = new Intent();
		int startDownload = extras.getInt("start_download");

		// state 2: tapping the notification opens the downloaded apk for installation
		if (startDownload == 2) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);

			File apkFile = new File(extras.getString("path_name") + extras.getString("apk_name"));

			Uri uri = Uri.fromFile(apkFile);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			intent.putExtras(extras);
		}

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_ONE_SHOT);
		notification.setLatestEventInfo(this, "", text, contentIntent);

		// A fixed id of 4 means each call replaces the previous download notification rather than
		// adding another.
		manager.notify(4, notification);

	}

	public static NotificationManager getNotificationManager() {
		return notificationManager;
	}

	/**
	 * Lets code outside the service, such as its handler, repost the notification through the
	 * private showNotification.
	 */
	public static void postNotification(DownLoadApkService instance,
			NotificationManager manager, Bundle bundle, String text) {
		instance.showNotification(manager, bundle, text);

	}

	public static Bundle getExtras(DownLoadApkService instance) {
		return instance.extras;
	}

}
