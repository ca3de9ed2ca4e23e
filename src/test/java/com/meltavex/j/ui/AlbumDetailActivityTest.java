/*
 * Robolectric tests of the album screen. The screen is launched with album, owner and name extras
 * and loads its goods into a waterfall; the tests poll the waterfall's item count until a page has
 * arrived. The tests check the header texts, following and unfollowing through the album_like
 * button, paging by drag gestures on the pull-to-refresh scroll view, opening an album from an
 * item's album link, and the login gate. The signed-in user is whatever uid is put into PrefStore
 * before opening. Checks on server.requests() match each request written as method, path and
 * query.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.widget.FlowView;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest extends StandInSupport {

    /** Opens an album of user 10001 as a cell of the album grid does (GoodsClickListener). */
    private AlbumDetailActivity open(String aid, int shown) throws Exception {
        // The owner is always 10001 here, so the tests vary only the album id and, through
        // PrefStore, the signed-in user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailActivity.class)
                .putExtra(AppGlobals.EXTRA_ALBUM_ID, aid).putExtra("uid", "10001").putExtra("uname", "Lin Xiaoyu")
                .putExtra(AppGlobals.EXTRA_ALBUM_NAME, "Summer dresses").putExtra("pics", "")
                .putExtra(AppGlobals.EXTRA_IS_FOLLOW, false).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AlbumDetailActivity activity = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        // The caller states how many tiles the first page must hold: album 5001 fills 2, while
        // album 5009, with 31 goods, stops at 30 until more are paged in.
        waitFor(() -> AlbumDetailActivity.getWaterfall(activity).getItemCount() == shown);
        return activity;
    }

    private static String text(AlbumDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWallAndFollowsAndUnfollowsTheAlbum() throws Exception {
        // Signed in as 10002, who is not the owner, so following shows a toast and changes the
        // button text.
        PrefStore.setUid("10002");
        AlbumDetailActivity activity = open("5001", 2);
        assertEquals("Lin Xiaoyu", text(activity, R.id.wall_comment_author_name));
        assertEquals("0", text(activity, R.id.fans_num));
        assertEquals("7", text(activity, R.id.liked_num)); // the likes of its goods

        Button follow = (Button) activity.findViewById(R.id.album_like);
        follow.performClick();
        waitFor(() -> "Following".equals(follow.getText().toString()));
        assertEquals("Album followed", ShadowToast.getTextOfLatestToast());
        // The exact query strings are pinned, including the uid each request carries: 10002 on
        // follow and 10001 on unfollow.
        assertTrue(server.requests().contains("POST album/follow?aid=5001&hostid=10002&uid=10002"));
        follow.performClick();
        waitFor(() -> "".equals(follow.getText().toString()));
        assertEquals("Album unfollowed", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().contains("POST album/unfollow?aid=5001&hostid=10002&uid=10001"));

        // firstTile walks the waterfall's view tree depth first, and the test expects the tile it
        // finds to hold goods 2001.
        FlowView tile = firstTile(AlbumDetailActivity.getWaterfall(activity));
        FlowView.getImageView(tile).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // goods_count is an index into the static DetailActivity.goodsList, so that list must
        // already hold the album's goods when the detail screen starts.
        assertEquals(2001, ((XoaGoods) DetailActivity.goodsList.get(detail.getIntExtra("goods_count", -1))).getId());
    }

    @Test
    public void pagesOnFromTheBottomAndReloadsWhenPulledDown() throws Exception {
        JSONArray goods = new JSONArray();
        // Ids cycle through 2001 to 2006 (i % 6), so entry 7 is 2002, and the album holds 31
        // entries, one more than a page of 30.
        for (int i = 0; i < 31; i++) goods.put(2001 + i % 6);
        server.addCatalogue("albums", new JSONObject().put("id", 5009).put("name", "Everything").put("ownerId", "10001").put("goods", goods));
        AlbumDetailActivity activity = open("5009", 30);
        PullToRefreshScrollView scroll = AlbumDetailActivity.getWaterfall(activity).getScrollView();
        // 1 << 20 is 1048576 pixels, far past any content, so the scroll view lands at its bottom
        // before the upward drag asks for the next page.
        scroll.scrollTo(0, 1 << 20);
        drag(scroll, 300, 200);
        // The 300 ms idle lets delayed main-looper work posted by the gesture run before the poll
        // for the 31st tile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> AlbumDetailActivity.getWaterfall(activity).getItemCount() == 31);
        // The second page starts at index 30 with the same limit of 30.
        assertTrue(server.requests().contains("GET album/wall?aid=5009&uid=10001&hostid=&limit=30&index=30"));

        // Cleared so that the next check can only match the request made by the pull-down refresh.
        server.clearRequests();
        scroll.scrollTo(0, 0);
        // At the top, a finger dragged down from 100 to 900 pulls to refresh, which asks again
        // from index 0 and leaves the first 30 tiles.
        drag(scroll, 100, 900);
        waitFor(() -> server.requests().contains("GET album/wall?aid=5009&uid=10001&hostid=&limit=30&index=0")
                && AlbumDetailActivity.getWaterfall(activity).getItemCount() == 30);
    }

    @Test
    public void theFromAlbumLinkOfAnItemOpensThatAlbum() throws Exception {
        List goods = new ArrayList();
        for (JSONObject g : server.catalogue("goods")) goods.add(new XoaGoods(g));
        DetailActivity.setGoodsList(goods);
        // The item at position 1 has an album link in detail_request; the intent it starts is fed
        // straight to a new album screen, so this checks the extras the link sends.
        DetailActivity item = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailActivity.class).putExtra("goods_count", 1)).setup().get();
        item.cycle.getCurrentView().findViewById(R.id.detail_request).performClick();
        Intent intent = shadowOf(item).getNextStartedActivity();
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        waitFor(() -> AlbumDetailActivity.getWaterfall(album).getItemCount() == 3);
        assertEquals("Everyday bags", text(album, R.id.album_description));
        assertEquals("Chen Hao", text(album, R.id.wall_comment_author_name));
    }

    /** A finger put down at fromY and lifted at toY. */
    private static void drag(View view, float fromY, float toY) {
        // One down event, ten moves spaced 10 ms apart and placed linearly between the two
        // heights, then an up event at 120 ms, with x fixed at 50; dragging from 300 to 200 puts
        // move 5 at y 250.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private static FlowView firstTile(View view) {
        if (view instanceof FlowView) return (FlowView) view;
        // The instanceof test in the loop condition ends the loop at once for a leaf view; null
        // comes back when no FlowView lies below view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FlowView tile = firstTile(((ViewGroup) view).getChildAt(i));
            if (tile != null) return tile;
        }
        return null;
    }

    @Test
    public void followingIsBehindTheLoginGateAndSilentForTheOwnersOwnAlbum() throws Exception {
        // With the uid cleared, the tap starts LoginActivity for a result instead of sending a
        // follow request.
        PrefStore.setUid("");
        AlbumDetailActivity activity = open("5001", 2);
        activity.findViewById(R.id.album_like).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.meltavex.j.ui.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(10001, login.requestCode);

        // Now the owner 10001 follows their own album: the request still goes out, but no toast
        // appears and the button text stays empty. Waiting for the progress dialog to close
        // ensures the response has been handled before those checks.
        PrefStore.setUid("10001");
        activity.findViewById(R.id.album_like).performClick();
        waitFor(() -> server.requests().contains("POST album/follow?aid=5001&hostid=10001&uid=10001")
                && !AlbumDetailActivity.getProgressDialog(activity).isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", ((Button) activity.findViewById(R.id.album_like)).getText().toString());
    }
}
