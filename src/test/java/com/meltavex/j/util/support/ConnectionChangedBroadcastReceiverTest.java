/*
 * Registers ConnectionChangedBroadcastReceiver on a bare Activity and sends it two connectivity
 * broadcasts. With Robolectric's default network no toast shows; after the active network is set
 * to null, the listener shows the network_error toast.
 */
package com.meltavex.j.util.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.meltavex.j.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConnectionListener;

@RunWith(RobolectricTestRunner.class)
public class ConnectionChangedBroadcastReceiverTest {

    @Test
    public void aLostConnectionReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.registerReceiver(new ConnectionChangedBroadcastReceiver(new ConnectionListener(activity)),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Fetched here so its shadow can drop the active network later.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts reach the receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's default active network counts as connected, so nothing is said.
        assertEquals(null, ShadowToast.getLatestToast());
        // No active network is the lost-connection case.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
