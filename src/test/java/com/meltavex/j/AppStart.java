/*
 * An end-to-end start test. start() points ApiUrls at a local server and binds a real
 * NotificationService before any activity exists, then calls launch() twice and snap() after each
 * screen it reaches. The third screen is built from the intent the splash starts, not from the
 * launcher. The server is stopped in finally, even when a step throws.
 */
package com.meltavex.j;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.meltavex.j.service.NotificationService;
import com.meltavex.j.ui.HostedTabs;
import com.meltavex.j.ui.StandInSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StandInServer;
import unnamed.ApiUrls;

/**
 * The start: runs the app in Robolectric from the manifest's launcher intent against the stand-in
 * server, twice (the guide, then the splash), and writes a PNG of each screen it reaches under
 * target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInSupport.initNativeGraphics();
        StandInServer server = StandInServer.start();
        // Set before any activity is built, so every request the app makes goes to this server.
        ApiUrls.baseUrl = server.baseUrl();
        ApiUrls.uploadUrl = server.uploadUrl();
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // Robolectric does not bind services on its own; registering this instance's binder under
        // its component name lets the app's bindService to NotificationService connect to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
        HostedTabs.enable();
        try {
            Activity guide = launch();
            snap(guide, "1-guide");
            Activity splash = launch();
            snap(splash, "2-splash");
            // Moves the main looper's clock on 1.6 s, so messages the splash posted within that
            // time run; the activity it started is then read back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Built from the splash's own intent, so it keeps that intent's extras; if nothing was
            // started, next is null and this line throws NullPointerException.
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The home tab loads its banners, tags and pictures from the server on other threads.
            for (int i = 0; i < 30; i++) {
                // Each round sleeps 100 ms of real time so worker threads can finish, then runs
                // 100 ms of looper time so their posted results are handled: about three seconds
                // in all.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            snap(main, "3-main");
        } finally {
            server.stop();
        }
    }

    /**
     * Finds the launcher activity's class through the package manager's launch intent, as a home
     * screen would, and builds it through setup(): create, start, resume and visible.
     */
    private static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // Runs what the activity posted to the main looper during setup before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Renders the window's decor view into a 480 by 800 ARGB bitmap and writes it as a PNG named
     * after the step.
     */
    private static void snap(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured exactly and laid out by hand, so the drawing has a fixed 480 by 800 size
        // whatever the window reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the directory already exists, and each later run overwrites the
        // same files.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
