/*
 * Responds to three system broadcasts. Media eject and mount switch the SD card flag in PrefStore,
 * and Wi-Fi becoming enabled starts a notification check. startNotificationCheck reads a per-user
 * on/off setting and the last check time from the app's private preferences, then starts
 * NotificationService with a "notification_from" extra.
 */
package com.meltavex.j.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.sql.Date;

import unnamed.PrefStore;

public class MyBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (action != null) {

			if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
				PrefStore.setUseSdCard(false);

			} else {
				if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
					PrefStore.setUseSdCard(true);
				} else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
					// If the extra is missing, the default of 0 is WIFI_STATE_DISABLING, so it
					// falls through to the default case and nothing happens.
					int wifiState = intent.getIntExtra(
							WifiManager.EXTRA_WIFI_STATE, 0);
					switch (wifiState) {
					case WifiManager.WIFI_STATE_ENABLED:
						Log.d("appBroadcastReceiver", "wifi enabled");
						startNotificationCheck(context, true);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	public static void startNotificationCheck(Context context, boolean mayUseWifi) {

		SharedPreferences configSettings = context.getSharedPreferences(
				"renren_j_preference", Context.MODE_PRIVATE);
		// The key is "is_get_notice" with the user id appended, and it defaults to true, so a user
		// with no stored setting still gets checks.
		if (configSettings.getBoolean("is_get_notice"
				+ PrefStore.getUid(), true) == true)
		{
			// This method only reads this time. A value of 0, meaning none stored, skips the
			// throttling and starts the service at once.
			long lastTime = configSettings
					.getLong("lasttimegetnotification", 0);

			long nowTime = System.currentTimeMillis();
			if (lastTime != 0)
			{
				Date lastDate = new Date(lastTime); 
				Date nowDate = new Date(nowTime);

				// Compares calendar year, month and day in the local time zone.
				boolean istoday = (lastDate.getYear() == nowDate.getYear())
						&& (lastDate.getMonth() == nowDate.getMonth())
						&& (lastDate.getDate() == nowDate.getDate());
		
				// 今天已经读取过通知中心了或者距上次读取小于 24*60/3 分钟 就return
				if (istoday || (nowTime - lastTime < (24 * 60 / 3) * 60 * 1000L)) {
					// The limit is 24*60/3 = 480 minutes, which is 28,800,000 ms. A check from
					// 23:00 yesterday blocks a 06:00 check today, because 7 hours is less than 8
					// hours.
					return;
				}

			}
			// The service reads "notification_from" in onStart: 2 starts a WifiAddressPoller and 1
			// sends message 0 to its handler.
			Intent serviceIntent = new Intent(context, NotificationService.class);
			// 2: started from a wifi state change, 1: normal start
			serviceIntent.putExtra(
					"notification_from",
					(mayUseWifi) ? 2 : 1);
			
			context.startService(serviceIntent);
		}

	}

}
