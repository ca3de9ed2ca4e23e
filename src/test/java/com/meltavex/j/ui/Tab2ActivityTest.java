/*
 * Robolectric tests of the category tab hosted in MainActivity, of its category menu and of one
 * tag's goods page, all run against the base class's server. Each test seeds goods, builds the
 * activities and drives them with clicks, touches and key events. It then checks the views shown,
 * the requests the server logged and the intents started. liftAtBottom returns the last goods id
 * from before paging, so a test can match it in the next-page request. The menu test resets the
 * static Tab2MenuActivity.suggestions and ApiUrls.baseUrl, and the tile test reads the static
 * DetailActivity.goodsList.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.service.NotificationService;
import com.meltavex.j.widget.FlowView;
import com.meltavex.j.widget.Waterfall;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;

/** The category tab: today's goods in tab 2, the category menu, a tag's goods. */
@RunWith(RobolectricTestRunner.class)
public class Tab2ActivityTest extends StandInSupport {

    /** 30 goods more in category 1 with tag 3001: with the catalogue's, a full first page and a short next one. */
    private void addGoods() throws Exception {
        // Heights run from 100 to 129, so each tile has its own size; cid is the string "1" and
        // tags hold 3001, which the tag page's request (cid=1, tid=3001) later selects.
        for (int i = 0; i < 30; i++) {
            server.addGoods(new JSONObject().put("name", "Hat " + i).put("picUrl", server.baseUrl() + "img/hat-" + i + ".png")
                    .put("picWidth", 100).put("picHeight", 100 + i).put("cid", "1").put("tags", new JSONArray().put(3001)));
        }
    }

    /**
     * Down time and event time are the same instant, x is fixed at 10 and only y varies; the event
     * goes straight to onTouchEvent, so no parent can intercept it.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    /** Lifted at the bottom: the next page is asked for after the last goods shown. */
    private static long liftAtBottom(Waterfall waterfall) {
        PullToRefreshScrollView scroll = waterfall.getScrollView();
        // Read before scrolling, so it names the goods after which the next page must start; the
        // tests expect it as gid in that request.
        long last = waterfall.getLastItemId();
        // Scrolls by the whole measured content height, which is at least the distance to the
        // bottom.
        scroll.scrollTo(0, scroll.contentView.getMeasuredHeight());
        // Only a lift is sent, with no down before it; the tests rely on the lift alone to start
        // paging.
        touch(scroll, MotionEvent.ACTION_UP, 100);
        // Advances the main looper by 250 ms, so work the lift posts with a delay up to that runs
        // before the helper returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return last;
    }

    /**
     * Depth-first in child order: the view itself wins, then the first match in each child's
     * subtree in turn; null when nothing in the tree has that type, and a view that is not a group
     * ends the loop at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void todaysGoodsPageHideTheBarRefreshAndOpenTheMenu() throws Exception {
        addGoods();
        // The service is created first and its binder registered, so MainActivity's bindService
        // gets this instance.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
        HostedTabs.enable();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        // The tab click starts the hosted tab, which is then found by its id in MainActivity's
        // LocalActivityManager.
        Tab2Activity tab = (Tab2Activity) main.getLocalActivityManager().getActivity("Tab2Activity");
        Waterfall waterfall = Tab2Activity.getWaterfall(tab);
        waitFor(() -> waterfall.getItemCount() == 30);
        assertEquals("Today", ((TextView) tab.findViewById(R.id.text_title)).getText().toString());

        // Scrolling down hides the bottom bar; at the bottom the next page follows the last goods.
        long last = liftAtBottom(waterfall);
        View bar = main.findViewById(R.id.bottom);
        assertEquals(View.GONE, bar.getVisibility());
        // 36 = the 30 shown plus 6 from the next page, which is shorter than the limit of 30.
        waitFor(() -> waterfall.getItemCount() == 36);
        // cid=0 here, unlike the tag page's cid=1, and gid is the id captured before the lift.
        assertTrue(server.requests().contains("GET goods?gid=" + last + "&cid=0&limit=30"));
        waterfall.getScrollView().scrollTo(0, 0);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Pulled down at the top: the first page again.
        PullToRefreshScrollView scroll = waterfall.getScrollView();
        // The drag covers three header heights plus 30 px, well past one header height; with a 60
        // px header it is 210.
        int pull = 3 * PullToRefreshScrollView.getHeaderHeight(scroll) + 30;
        touch(scroll, MotionEvent.ACTION_DOWN, 10);
        // Two moves 10 px apart make a drag that keeps growing before the lift at its end.
        touch(scroll, MotionEvent.ACTION_MOVE, pull);
        touch(scroll, MotionEvent.ACTION_MOVE, pull + 10);
        touch(scroll, MotionEvent.ACTION_UP, pull + 10);
        // The count falling from 36 to 30 shows the first page replaced both loaded pages, and the
        // refreshing flag must clear as well.
        waitFor(() -> waterfall.getItemCount() == 30 && !waterfall.isRefreshing());

        tab.findViewById(R.id.titlebar).performClick();
        // The start is recorded on MainActivity, not on the tab, so the hosted tab starts
        // activities through it.
        assertEquals(Tab2MenuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuRetriesATagOpensItsGoodsAndALaterMenuKeepsTheGroups() throws Exception {
        // Cleared so this menu must load its groups itself; the second menu below relies on what
        // this one keeps.
        Tab2MenuActivity.suggestions = null;
        // A base under "down/" makes the first load fail, so the retry button must show.
        ApiUrls.baseUrl = server.baseUrl() + "down/";
        Tab2MenuActivity menu = Robolectric.buildActivity(Tab2MenuActivity.class, new Intent()).setup().get();
        View retry = menu.findViewById(R.id.empty_smile_btn);
        waitFor(retry::isShown);
        // Restored before the retry, so the retry's load can succeed.
        ApiUrls.baseUrl = server.baseUrl();
        retry.performClick();
        ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.category_expandablelist);
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertFalse(retry.isShown());
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        // One group open at a time; its child tags in a grid.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        // Idling lets the expanded group lay out its grid before the grid is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = find(list, GridView.class);
        assertEquals(2, grid.getAdapter().getCount());
        // The view built for position 0 is passed back as the convert view for position 1, so the
        // adapter must rewrite the reused view with the second tag's text.
        View reused = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals("Summer bags", ((TextView) reused.findViewById(R.id.category_image_item_text)).getText().toString());
        // Clicking the second tile sends its group's category id, its tag id and the name on the
        // tile, then finishes the menu.
        grid.getChildAt(1).performClick();
        Intent goods = shadowOf(menu).getNextStartedActivity();
        assertEquals(Tab2MenuItemActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getLongExtra("result_catagory", 0));
        assertEquals(3001, goods.getLongExtra("result_tag", 0));
        assertEquals("Summer bags", goods.getStringExtra("result_catagory_name"));
        assertTrue(menu.isFinishing());

        // A later menu shows the groups kept, without asking again.
        server.clearRequests();
        Tab2MenuActivity again = Robolectric.buildActivity(Tab2MenuActivity.class, new Intent()).setup().get();
        assertEquals(2, ((ExpandableListView) again.findViewById(R.id.category_expandablelist)).getExpandableListAdapter().getGroupCount());
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("cat/split")));
        again.findViewById(R.id.cancel_button).performClick();
        // A second of looper time lets any delayed finish after the cancel happen before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isFinishing());
    }

    @Test
    public void searchBoxOpensSearchWithItsKeyOfAtMostTwentyCharacters() {
        Tab2MenuActivity menu = Robolectric.buildActivity(Tab2MenuActivity.class, new Intent()).setup().get();
        EditText input = (EditText) menu.findViewById(R.id.et_search_str);
        View button = menu.findViewById(R.id.input_layout);
        // 21 characters, one over the limit of twenty.
        input.setText("summer dress, linen!!");
        button.performClick();
        assertEquals(menu.getString(R.string.search_keyword_too_long), ShadowToast.getTextOfLatestToast());
        // Only spaces count as empty, so the key is trimmed before it is checked.
        input.setText("   ");
        button.performClick();
        assertEquals(menu.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        input.setText(" dress ");
        // Enter down and up on the field start the search as the button does; the spaces are
        // trimmed from the key.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent search = shadowOf(menu).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("dress", search.getStringExtra("key"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aTagsGoodsPageAndATileOpensItsItem() throws Exception {
        addGoods();
        // The extras go in as longs, as the menu sends them; the title comes from
        // result_catagory_name.
        Intent intent = new Intent().putExtra("result_catagory", 1L).putExtra("result_catagory_name", "Summer wear")
                .putExtra("result_tag", 3001L);
        Tab2MenuItemActivity a = Robolectric.buildActivity(Tab2MenuItemActivity.class, intent).setup().get();
        Waterfall waterfall = Tab2MenuItemActivity.getWaterfall(a);
        waitFor(() -> waterfall.getItemCount() == 30);
        assertEquals("Summer wear", ((TextView) a.findViewById(R.id.text_title)).getText().toString());
        // The first page asks from gid=0, with the tag as tid.
        assertTrue(server.requests().contains("GET goods?gid=0&cid=1&limit=30&tid=3001"));
        long last = liftAtBottom(waterfall);
        // 32 = 30 plus 2 more matching goods on the short next page.
        waitFor(() -> waterfall.getItemCount() == 32);
        assertTrue(server.requests().contains("GET goods?gid=" + last + "&cid=1&limit=30&tid=3001"));

        FlowView tile = find(waterfall, FlowView.class);
        FlowView.getImageView(tile).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // goods_count carries the tile's index, and the static DetailActivity.goodsList must hold
        // the same goods at that index.
        assertEquals(tile.getIndex(), detail.getIntExtra("goods_count", -1));
        assertEquals(((XoaGoods) waterfall.getGoodsList().get(tile.getIndex())).getId(),
                ((XoaGoods) DetailActivity.goodsList.get(tile.getIndex())).getId());
    }
}
