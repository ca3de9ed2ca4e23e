/*
 * Runs DownLoadApkService against the local server and checks its finished notification. The test
 * first sets up what the service expects from its callers, then starts the service and polls
 * notification 4 until its content intent is ACTION_VIEW. Finally it checks that this intent
 * points at a real APK file saved in the given directory.
 */
package com.meltavex.j.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.j.util.ApplicationState;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadApkServiceTest {

    /**
     * JUnit makes one instance per test method, so each test gets its own server, and stopServer
     * shuts it down afterwards.
     */
    private final StandInServer server = StandInServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadsTheApkAndItsNotificationOpensTheInstaller() throws Exception {
        // As RecommendAppActivity and AppListAdapter leave things: a handler for the service's
        // messages, the download directory made, and the extras of startDownloadService.
        ApplicationState.backgroundHandler = new Handler(Looper.getMainLooper());
        String dir = Environment.getExternalStorageDirectory() + "/Android/data/com.meltavex.j/download/";
        new File(dir).mkdirs();
        // Registers ample block counts for external storage, so any StatFs free-space check on it
        // sees room for the download.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadApkService.class)
                .putExtra("path_name", dir).putExtra("apk_name", "Pocket Notes.apk")
                .putExtra("apk_url", server.baseUrl() + "apk/pocket-notes.apk");
        // No flags and start id 1; the loop below waits for the service's work to reach the
        // notification.
        Robolectric.buildService(DownLoadApkService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = null;
        for (int i = 0; i < 500 && done == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = shadowOf(manager).getNotification(4);
            if (n != null && Intent.ACTION_VIEW.equals(shadowOf(n.contentIntent).getSavedIntent().getAction())) done = n;
            else Thread.sleep(10);
        }
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(dir + "Pocket Notes.apk", apk.getPath());
        // Opening the file as a zip and finding AndroidManifest.xml shows the server's bytes were
        // written whole as a readable package.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("AndroidManifest.xml") != null);
        }
    }
}
