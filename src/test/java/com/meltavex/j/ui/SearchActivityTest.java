package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.j.R;
import com.meltavex.j.widget.FlowView;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends StandInSupport {

    /** SearchActivity as the goods search segment starts it. */
    private static SearchActivity search(String key) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("key", key)).setup().get();
    }

    @Test
    public void matchingGoodsComeAPageAtATimeAndOpenTheirItem() throws Exception {
        // 31 more dresses: with the catalogue's 2, a full page of 30 and a short one.
        for (int i = 0; i < 31; i++) {
            // Each added dress has its own picture url and a 100 by 120 size.
            server.addGoods(new JSONObject().put("name", "Party dress " + i).put("picUrl", server.baseUrl() + "img/d" + i + ".png")
                    .put("picWidth", 100).put("picHeight", 120));
        }
        SearchActivity a = search("Dress");
        Waterfall waterfall = SearchActivity.getWaterfall(a);
        waitFor(() -> waterfall.getItemCount() == 30);

        PullToRefreshScrollView scroll = waterfall.getScrollView();
        // Scrolling to the full measured content height puts the view at its bottom edge; the
        // ACTION_UP there is what sets off loading the next page.
        scroll.scrollTo(0, scroll.contentView.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        scroll.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitFor(() -> waterfall.getItemCount() == 33);
        // The second request starts at 30, the count already shown, and asks for another 30.
        assertTrue(server.requests().contains("GET search/goods?q=Dress&start=30&limit=30"));
        // That page brought only 3 of the 30 asked for, so the waterfall stops offering more.
        assertFalse(waterfall.canLoadMore());

        FlowView.getImageView(tile(waterfall, 1)).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tile's index, 1 here, as goods_count.
        assertEquals(1, detail.getIntExtra("goods_count", -1));
    }

    @Test
    public void noMatchShowsTheEmptyView() throws Exception {
        SearchActivity a = search("nothing like it");
        waitFor(() -> a.findViewById(R.id.tvwaittip) != null);
        // The wait-tip view sits two levels under the content view, which is how the empty view is
        // placed.
        assertSame(a.findViewById(R.id.content), ((View) a.findViewById(R.id.tvwaittip).getParent()).getParent());
    }

    @Test
    public void withoutAKeywordItSaysSoAndCloses() {
        // Only create() is called, since the activity finishes during onCreate when the intent has
        // no keyword.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, new Intent()).create();
        assertTrue(controller.get().isFinishing());
        assertEquals(controller.get().getString(R.string.empty_keyword), ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }
}
