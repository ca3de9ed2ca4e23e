/*
 * Starts image uploads on the IntentService worker thread, choosing the kind from the
 * "upload_category" extra. Category 1 posts an uploading notification and requests the URL from
 * ApiUrls.getTokenUploadUrl. Category 2 also sends message 4 to ApplicationState.mainHandler,
 * turns off Tab5Activity.avatarTapEnabled and requests the head-image token URL. Both requests run
 * through AsyncHttpRequest with callbacks that are given this service, and the static accessors
 * expose its extras, handler and notification manager to them. uploadFile is a separate static
 * helper that posts one file as multipart/form-data and returns the response body or status.
 */
package com.meltavex.j.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.R;
import com.meltavex.j.ui.EffectsPreviewActivity;
import com.meltavex.j.ui.Tab5Activity;
import com.meltavex.j.ui.UploadImageActivity;
import com.meltavex.j.util.ApplicationState;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.HttpRequest;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.UploadHeadImageCallback;
import unnamed.UploadImageCallback;
import unnamed.UploadImageHandler;

/**
 * Service for uploading images and head images to the server
 * 
 */
public class UpLoadImageService extends IntentService {
	/**
	 * Uploading status handler
	 */
	private Handler handler = new UploadImageHandler(this);

	public UpLoadImageService() {
		super("UpLoadImageService");
	}

	public UpLoadImageService(String name) {
		super(name);
	}

	/**
	 * Both fields are reset for each handled intent. The extras Bundle is then changed by
	 * showNotification and passed to the callbacks.
	 */
	private NotificationManager notificationManager;
	private Bundle extras;

	/**
	 * @param intent
	 *            contains the essential info for uploading.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			extras = intent.getExtras();
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (extras != null) {
				// A missing key gives 0, which reaches the empty default branch, so no upload or
				// notification happens.
				int uploadCategory = extras.getInt("upload_category");
				switch (uploadCategory) {
				case 1:
					showNotification(notificationManager, extras, getString(
							R.string.small_site_upload_image_uploading_mesage), 1);

					uploadImage(this, extras);
					break;
				case 2:
					Message msg = ApplicationState.mainHandler.obtainMessage();
					msg.what = 4;
					msg.obj = getString(R.string.small_site_uploading_message);
					ApplicationState.mainHandler.sendMessage(msg);

					showNotification(notificationManager, extras, getString(R.string.small_site_uploading_message), 2);
					// Static flag; nothing in this class sets it back to true.
					Tab5Activity.avatarTapEnabled = false;
					uploadHead(this, extras);
					break;
				default:
				}
			}
		}
		// Called right after the requests are started, not after they finish, so the callbacks may
		// still be running when the service stops.
		stopSelf();

	}

	/**
	 * Sends one file under paramName and fileName to sourcePath as a POST multipart body, and
	 * returns the UTF-8 body for status 200 or "code: message" otherwise. I/O errors are thrown to
	 * the caller.
	 */
	public static String uploadFile(String sourcePath, String paramName,
			String fileName, String filePath) throws java.io.IOException {
		String response = "";

		final int READ_FILE_PACKET_SIZE = 10240;
		// The header gives the boundary bare. The body opens a part with "--" + BOUNDARY and
		// closes the body with "--" + BOUNDARY + "--", with each line ending in CRLF.
		final String BOUNDARY = "***WebkitFormBoundary_kfrfasdfbaf";
		final String PREFIX = "--";
		final String LINE_END = "\r\n";
		final String BYTE_ENCODE_TYPE = "UTF-8";

		URL url = new URL(sourcePath);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setReadTimeout(30000);
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Content-Type",
				"multipart/form-data;boundary=" + BOUNDARY);
		// getOutputStream opens the connection, so all request properties above must be set before
		// this line.
		DataOutputStream dos = new DataOutputStream(
				connection.getOutputStream());
		try {
			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			dos.writeBytes("Content-Disposition: form-data; name=\"" + paramName
					+ "\"; filename=\"" + fileName + "\"" + LINE_END);
			dos.writeBytes("Content-Type: image/jpeg" + LINE_END);
			dos.writeBytes(LINE_END);
		} catch (Exception e) {
			throw e;
		}
		File file = new File(filePath);
		InputStream fis = new FileInputStream(file);
		// For a local file, available() gives the bytes left, capped at 10,240. With 25,000 bytes
		// the reads are 10,240, 10,240 and 4,520; then available() gives 0, the read of length 0
		// returns 0, and the loop ends. An empty file reads nothing.
		int bufferSize = Math.min(fis.available(), READ_FILE_PACKET_SIZE);
		byte[] buffer = new byte[bufferSize];
		int length = 0;
		long total = 0;
		try {
			while ((length = fis.read(buffer, 0, bufferSize)) > 0) {
				total += length;
				// Used only in the log line. For example, 20,480 × 100 / 25,000 gives 81. An empty
				// file never enters the loop, so the division never sees a zero length.
				int percent = (int) ((total * 100) / file.length());

				if (total != 0) {
					Log.d("upload", "CALLBACK:" + percent + ";;bytes: "
							+ total);
				}
				dos.write(buffer, 0, length);

				bufferSize = Math.min(fis.available(), READ_FILE_PACKET_SIZE);
			}
			dos.writeBytes(LINE_END);
			dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
		} finally {
			// The file and request streams are closed even when a write fails, and the exception
			// still propagates.
			fis.close();
			dos.flush();
			dos.close();
		}
		// Only 200 counts as success here, so any other code, even another 2xx, produces a text
		// such as "500: Internal Server Error".
		int rescode = connection.getResponseCode();
		String msg = connection.getResponseMessage();
		if (HttpURLConnection.HTTP_OK == rescode) {
			StringBuffer tempStr = new StringBuffer();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), BYTE_ENCODE_TYPE));
			String lineTxt = null;
			while ((lineTxt = reader.readLine()) != null) {
				// Each line, including the last, is given a trailing "\n".
				tempStr.append(lineTxt).append("\n");
			}
			reader.close();
			response = tempStr.toString();
		} else {
			response = rescode + ": " + msg;
		}
		connection.disconnect();
		return response;

	}

	/**
	 * Show message/ notification bar
	 * @param manager
	 *            NotificationManager
	 * @param extras
	 *            contains essential info
	 * @param text
	 *            to be shown
	 */
	private void showNotification(NotificationManager manager, Bundle extras,
			String text, int caseCode) {

		// caseCode serves both as the notification id and as the switch between the activities.
		// Any other value adds "canncel_noti" to the extras but posts nothing.
		int icon = R.drawable.renren_j_icon;
		CharSequence tickerText = text;

		Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = tickerText;

		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;

		extras.putInt("canncel_noti", caseCode);

		// The extras, now holding the notification id under "canncel_noti", go to the opened
		// activity so it can tell which notification belongs to it.
		if (1 == caseCode) {
			Intent intent = new Intent(this, UploadImageActivity.class);
			intent.putExtras(extras);
			// Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be used only once.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_ONE_SHOT);
			notification.setLatestEventInfo(this, "", text,
					contentIntent);
			manager.notify(caseCode, notification);
		} else if (2 == caseCode) {
			Intent intent = new Intent(this, EffectsPreviewActivity.class);
			intent.putExtras(extras);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_ONE_SHOT);
			notification.setLatestEventInfo(this, "", text,
					contentIntent);
			manager.notify(caseCode, notification);
		}
	}

	/**
	 * Gives the callbacks access to this instance's private state.
	 */
	public static NotificationManager getNotificationManager(
			UpLoadImageService instance) {
		return instance.notificationManager;
	}

	public static void postNotification(UpLoadImageService instance,
			NotificationManager manager, Bundle extras, String text,
			int notificationId) {
		instance.showNotification(manager, extras, text, notificationId);

	}

	private void uploadImage(Context context, Bundle extras) {

		Log.d("UpLoadImageService", "uploadImage");

		// Only the token URL is requested here. UploadImageCallback gets this service, the context
		// and the extras so it can continue the upload.
		HttpRequest apiRequest = new HttpRequest();

		apiRequest.setUrl(ApiUrls.getTokenUploadUrl());

		UploadImageCallback callback = new UploadImageCallback(this, context, extras);
		AsyncHttpRequest request = new AsyncHttpRequest(apiRequest, callback);
		request.startThread();

	}

	private void uploadHead(Context context, Bundle extras) {

		Log.d("UpLoadImageService", "uploadHead");

		HttpRequest apiRequest = new HttpRequest();

		apiRequest.setUrl(ApiUrls.getHeadTokenUploadUrl());
		// The context passed in from onHandleIntent is this service too, so the callback holds the
		// service by two references.
		UploadHeadImageCallback callback = new UploadHeadImageCallback(this,
				context, extras, this);

		AsyncHttpRequest request = new AsyncHttpRequest(apiRequest, callback);
		
		request.execute();

	}

	public static Bundle getExtras(UpLoadImageService instance) {
		return instance.extras;

	}

	/**
	 * Exposes the UploadImageHandler that receives upload status messages.
	 */
	public static Handler getHandler(UpLoadImageService instance) {
		return instance.handler;
	}
}
