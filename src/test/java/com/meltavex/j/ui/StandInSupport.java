package com.meltavex.j.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.j.widget.FlowView;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stub.server.StandInServer;
import unnamed.ApiUrls;

/** Runs the stand-in server for a test, with the SD card mounted; waits and swipes. */
public abstract class StandInSupport {

    /**
     * A new server for each test, stopped after it.
     */
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        // Every test resets the URLs, so one that points them elsewhere, as the menu retry test
        // does, affects only itself.
        ApiUrls.baseUrl = server.baseUrl();
        ApiUrls.uploadUrl = server.uploadUrl();
        // Code that checks the external storage state sees the card mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * With native graphics, Robolectric's native runtime looks up its JNI classes on first use,
     * and that goes wrong (an abort or a hang) when several threads come first at once, as the
     * image loader's do: a decode on the test's own thread does it before them.
     */
    public static void initNativeGraphics() throws IOException {
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty");
        empty.createNewFile();
        // The file is empty and decodes to nothing. The call is made only so the native runtime
        // loads on this thread.
        BitmapFactory.decodeFile(empty.getPath());
    }

    /** Runs the main looper until condition holds (at most about 5 s), then fails if it doesn't. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 10 ms sleep each come to about 5 s. The loop stops as soon as the
        // condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever the last step posted before the final check, which fails the
        // test on timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Whether view shows the image loaded from url (the loader's cache file is named for the url). */
    public static boolean shows(ImageView view, String url) {
        // A bitmap without a path becomes "null" and matches nothing. The path must end in "/"
        // followed by url.hashCode() in decimal, which can be negative.
        return view.getDrawable() instanceof BitmapDrawable && String.valueOf(shadowOf(((BitmapDrawable) view.getDrawable())
                .getBitmap()).getCreatedFromPath()).endsWith("/" + url.hashCode());
    }

    /** The waterfall tile showing item index, found anywhere under view; null if there is none. */
    public static FlowView tile(View view, int index) {
        // Depth-first; the first match in child order wins.
        if (view instanceof FlowView && ((FlowView) view).getIndex() == index) {
            return (FlowView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FlowView found = tile(((ViewGroup) view).getChildAt(i), index);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger dragged across view from fromX to toX at mid-height. */
    public static void swipe(View view, float fromX, float toX) {
        drag(view, fromX, view.getHeight() / 2f, toX, view.getHeight() / 2f);
    }

    /** A finger dragged down or up view from fromY to toY at mid-width. */
    public static void pull(View view, float fromY, float toY) {
        drag(view, view.getWidth() / 2f, fromY, view.getWidth() / 2f, toY);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Ten moves 10 ms apart, each a tenth of the way: from 360 to 0 that is 36 px per move.
        // ACTION_UP comes at 120 ms.
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
        // Runs the scroll work the touches posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
