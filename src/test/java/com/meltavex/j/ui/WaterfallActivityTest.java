/*
 * Drives WaterfallActivity under Robolectric against the test server, with 30 goods on tag 3001
 * added before each test. One test pages a tag by lifting at the bottom, refreshes it by pulling
 * down at the top, and leaves with the title's left button. Another fails the first page and
 * retries it, and a third taps a tile and checks the DetailActivity intent. Touches go straight to
 * the scroll view's onTouchEvent, not through dispatch.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.widget.FlowView;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class WaterfallActivityTest extends StandInSupport {

    @Before
    public void addGoods() throws Exception {
        // 30 more goods of the "Summer" tag: with the catalogue's 3, a full page and a short one.
        for (int i = 0; i < 30; i++) {
            // picHeight runs from 100 to 129, so no two tiles are the same height; 3001 is the tag
            // that most tests start.
            server.addGoods(new JSONObject().put("name", "Tee " + i).put("picUrl", server.baseUrl() + "img/tee-" + i + ".png")
                    .put("picWidth", 100).put("picHeight", 100 + i).put("tags", new JSONArray().put(3001)));
        }
    }

    /** WaterfallActivity as a hot tag starts it. */
    private static WaterfallActivity start(String tagId) {
        // CATEGORYNAME becomes the title bar's text (checked in the first test), so every tag
        // started here is shown as "Summer".
        Intent intent = new Intent().putExtra("CATEGORYID", tagId).putExtra("CATEGORYNAME", "Summer");
        // setup() takes the activity through create, start and resume, so the first page's request
        // is already sent when this returns.
        return Robolectric.buildActivity(WaterfallActivity.class, intent).setup().get();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 10; only y matters to the pull logic. Each event starts and ends at the
        // same instant.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void tagPagesScrollRefreshAndBack() throws Exception {
        WaterfallActivity a = start("3001");
        Waterfall waterfall = WaterfallActivity.getWaterfall(a);
        // 30 is one full page of the 33 goods carrying tag 3001.
        waitFor(() -> waterfall.getItemCount() == 30);
        assertEquals("Summer", ((TextView) a.findViewById(R.id.title_label)).getText().toString());
        assertEquals(View.GONE, waterfall.getProgressView().getVisibility());

        // Lifted at the bottom: the page after the last goods shown.
        PullToRefreshScrollView scroll = waterfall.getScrollView();
        // Read before loading more, because the next page's gid must be the last id shown.
        long last = waterfall.getLastItemId();
        scroll.scrollTo(0, scroll.contentView.getMeasuredHeight());
        touch(scroll, MotionEvent.ACTION_UP, 100);
        // Moves the main looper's clock 250 ms ahead, so tasks delayed after the up event get to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // 33 = 30 + 3: the short second page is appended, not swapped in.
        waitFor(() -> waterfall.getItemCount() == 33);
        // The exact query shows the cursor is the last goods' id, with limit 30, version 0 and cid
        // 0.
        assertTrue(server.requests().contains("GET goodsbyhottag?htid=3001&limit=30&gid=" + last + "&version=0&cid=0"));
        // A page shorter than the limit (3 of 30) ends the paging.
        assertFalse(waterfall.canLoadMore());

        // Pulled down at the top: the first page again.
        scroll.scrollTo(0, 0);
        int header = PullToRefreshScrollView.getHeaderHeight(scroll);
        touch(scroll, MotionEvent.ACTION_DOWN, 10);
        // Both moves and the up sit more than three header heights below the down point, so the
        // release comes with the list pulled well down.
        touch(scroll, MotionEvent.ACTION_MOVE, 10 + 3 * header + 20);
        touch(scroll, MotionEvent.ACTION_MOVE, 10 + 3 * header + 30);
        touch(scroll, MotionEvent.ACTION_UP, 10 + 3 * header + 30);
        // Checked at once, before any answer, so the refreshing state begins at the release.
        assertTrue(waterfall.isRefreshing());
        // Back to 30, not 63: a refresh replaces the list with the first page.
        waitFor(() -> waterfall.getItemCount() == 30 && !waterfall.isRefreshing());

        a.findViewById(R.id.title_left_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedFirstPageOffersRetry() throws Exception {
        // Paths under down/ have no route on the server, so the first page's request fails.
        ApiUrls.baseUrl = server.baseUrl() + "down/";
        WaterfallActivity a = start("3001");
        View retry = a.findViewById(R.id.loading_error_retry_btn);
        waitFor(retry::isShown);
        // Restored before the click, so the retry goes to the working endpoints.
        ApiUrls.baseUrl = server.baseUrl();
        retry.performClick();
        waitFor(() -> WaterfallActivity.getWaterfall(a).getItemCount() == 30);
        assertFalse(retry.isShown());
    }

    @Test
    public void tappedTileOpensItsItem() throws Exception {
        WaterfallActivity a = start("3002");
        Waterfall waterfall = WaterfallActivity.getWaterfall(a);
        waitFor(() -> waterfall.getItemCount() == 2);
        // Clicks the image of the second tile (index 1).
        FlowView.getImageView(tile(waterfall, 1)).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // goods_count carries the tapped position, 1, rather than a total.
        assertEquals(1, detail.getIntExtra("goods_count", -1));
        // DetailActivity reads its goods from the static goodsList, filled from the waterfall,
        // whose second entry is id 2006.
        assertEquals(2006, ((XoaGoods) DetailActivity.goodsList.get(1)).getId());
    }
}
