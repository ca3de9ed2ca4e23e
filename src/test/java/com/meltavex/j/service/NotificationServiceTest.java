/*
 * Checks the path from a wifi broadcast to a notice notification. The test gives wifi an address,
 * broadcasts the enabled state and expects the app to start NotificationService. It then runs that
 * service by hand and waits for notification 1000. Last it checks the ticker text, that a tap
 * opens MainActivity, the page index left in ApplicationState's global bundle, and the request the
 * server saw.
 */
package com.meltavex.j.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.meltavex.j.ui.MainActivity;
import com.meltavex.j.util.ApplicationState;

import java.net.InetAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import stub.server.StandInServer;
import unnamed.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final StandInServer server = StandInServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wifiComingUpFetchesTheNoticeIntoANotificationThatOpensMainActivity() throws Exception {
        // Set before the service runs, so its notice request goes to this server.
        ApiUrls.baseUrl = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // An address from the range reserved for documentation, so it names no real host.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.0.2.7"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // Delivers the broadcast to its receivers; Robolectric records started services instead of
        // running them, so the service is then built by hand from the recorded intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to about five seconds (500 rounds of 10 ms); on a timeout notice stays null,
        // and reading tickerText throws.
        for (int i = 0; i < 500 && shadowOf(manager).getNotification(1000) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Notification notice = shadowOf(manager).getNotification(1000);
        assertEquals("Summer picks are in: see what is new", notice.tickerText);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The notice path also writes page_index 4 into the shared global bundle, which this
        // checks.
        assertEquals(4, ApplicationState.getGlobalBundle().getInt("page_index"));
        // The recorded request must carry type=2 and hostid=0 in this order.
        assertTrue(server.requests().contains("GET mnotice?type=2&hostid=0"));
    }
}
