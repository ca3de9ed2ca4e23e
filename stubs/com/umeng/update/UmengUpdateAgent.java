package com.umeng.update;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the Umeng update SDK, which can't be had here: there is no update service to ask,
 * so a check finds no newer version and says so.
 */
public class UmengUpdateAgent {

    public static void update(Context context) {
        Log.d("UmengUpdateAgent", "update check: no newer version");
        Toast.makeText(context, "You have the latest version", Toast.LENGTH_SHORT).show();
    }
}
