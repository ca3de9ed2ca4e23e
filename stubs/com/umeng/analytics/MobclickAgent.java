package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK, which can't be had here: it only logs each event that the
 * app reports, with the members that the app calls.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("MobclickAgent", eventId + ": " + label);
    }
}
