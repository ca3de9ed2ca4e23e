package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.service.DownLoadApkService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendAppActivityTest extends StandInSupport {

    @Test
    public void aRowDownloadsItsApkThenSaysItIsThereAlready() throws Exception {
        RecommendAppActivity apps = Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
        ListView list = (ListView) apps.findViewById(R.id.recommend_list);
        // The adapter is set only once the list response is handled, so this polls like waitFor:
        // up to 500 rounds of running the main looper and sleeping 10 ms, about 5 s in all.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pocket Notes", ((TextView) row.findViewById(R.id.tab1_exquisite_listview_item_summary)).getText().toString());

        row.performClick();
        // getNextStartedService removes the intent it returns from the queue, so the later null
        // check sees only starts made after this one.
        Intent download = shadowOf(apps).getNextStartedService();
        assertEquals(DownLoadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "apk/pocket-notes.apk", download.getStringExtra("apk_url"));
        String dir = download.getStringExtra("path_name");

        // Gives the external storage directory 100000 blocks, all free and available, so any space
        // query on it finds room for the download.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // The service is not run by the recorded start, so it is built from the captured intent;
        // startCommand passes flags 0 and start id 1.
        Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 1);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "Pocket Notes.apk").exists());
        row.performClick();
        // Runs main-looper work posted up to 600 ms ahead, so any delayed start would have
        // happened before the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(null, shadowOf(apps).getNextStartedService());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(dir));
    }

    @Test
    public void aFailedListHidesTheLoadingBar() throws Exception {
        // With the server stopped, the list request fails; the test only passes if that failure
        // path still hides the loading bar.
        server.stop();
        RecommendAppActivity apps = Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
        waitFor(() -> apps.findViewById(R.id.loading).getVisibility() == View.GONE);
    }
}
