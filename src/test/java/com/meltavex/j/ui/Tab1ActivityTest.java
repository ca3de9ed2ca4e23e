/*
 * Robolectric tests of the home tab hosted in MainActivity. start() first binds
 * NotificationService so MainActivity can connect to it, then returns the tab. Every start the tab
 * makes is recorded on main and read with started(). The tests cover the banners, the hot tags and
 * the viewed-goods history popup. For the banners and tags, each tapped item opens the activity
 * its data names, and a reused grid cell opens its own item. The history popup keeps only as many
 * entries as the stored limit and is emptied by its confirm dialog. A last test checks that back
 * asks before exiting.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.service.NotificationService;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class Tab1ActivityTest extends StandInSupport {

    /**
     * Set by start() and read by started(), so start() must run first in each test.
     */
    private MainActivity main;

    /** The home tab, which MainActivity, bound to its service, shows first. */
    private Tab1Activity start() {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // Any bindService call for NotificationService gets this service's binder, so MainActivity
        // connects during setup.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
        HostedTabs.enable();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is found in MainActivity's local activity manager under the id "Tab1Activity".
        return (Tab1Activity) main.getLocalActivityManager().getActivity("Tab1Activity");
    }

    /**
     * Pops the oldest start recorded on main, so each call returns a different intent.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bannersRotateAndOpenWhatTheirTypeSays() throws Exception {
        Tab1Activity home = start();
        waitFor(() -> home.viewPager.getAdapter() != null && home.viewPager.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerLayout).getVisibility());
        // Running 2100 ms of scheduled main-looper work lets the rotation move from page 0 to page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, home.viewPager.getCurrentItem());

        // The banner pages are found by ids 0 and 1, their positions. Banner 0 opens a waterfall
        // for category "1" with activity_index 2, while banner 1 opens BuyGoodsActivity.
        home.viewPager.findViewById(0).performClick();
        Intent waterfall = started();
        assertEquals(WaterfallActivity.class.getName(), waterfall.getComponent().getClassName());
        assertEquals("1", waterfall.getStringExtra("CATEGORYID"));
        assertEquals(2, waterfall.getIntExtra("activity_index", 0));
        home.viewPager.findViewById(1).performClick();
        assertEquals(BuyGoodsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void hotTagOpensItsWaterfall() throws Exception {
        Tab1Activity home = start();
        GridView grid = home.findViewById(R.id.hot_tag);
        // The tag grid shows two cells once the tag list has loaded.
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("Bags", ((TextView) grid.getChildAt(1).findViewById(R.id.grid_grid_text)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent waterfall = started();
        assertEquals(WaterfallActivity.class.getName(), waterfall.getComponent().getClassName());
        assertEquals("3002", waterfall.getStringExtra("CATEGORYID"));
        assertEquals("Bags", waterfall.getStringExtra("CATEGORYNAME"));
        // A reused cell shows and opens its own tag.
        View reused = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals("Bags", ((TextView) reused.findViewById(R.id.grid_grid_text)).getText().toString());
        reused.performClick();
        assertEquals("3002", started().getStringExtra("CATEGORYID"));
    }

    @Test
    public void historyListsViewedItemsUpToItsLimitAndClears() throws Exception {
        // A history limit of 2 is stored before the tab starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("renren_j_preference", 0).edit()
                .putInt("history_num", 2).commit();
        Tab1Activity home = start();
        // Three goods are added, but only two are kept under the limit of 2.
        for (long id : new long[] {2001, 2002, 2003}) {
            Tab1Activity.addToHistory(new XoaGoods(new JSONObject().put("id", id).put("picUrl", server.baseUrl() + "img/" + id + ".png")));
        }
        home.findViewById(R.id.history_empty_arrow).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.popup_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_goods_pic).performClick();
        Intent detail = started();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // goods_count carries the tapped cell's position in the history, 1 here.
        assertEquals(1, detail.getIntExtra("goods_count", -1));
        // The goods list handed to DetailActivity has goods 2002 at position 1.
        assertEquals(2002, ((XoaGoods) DetailActivity.goodsList.get(1)).getId());
        // The cell built for position 1 is reused for position 0, and its tap must send 0.
        grid.getAdapter().getView(0, grid.getAdapter().getView(1, null, grid), grid).findViewById(R.id.grid_goods_pic).performClick();
        assertEquals(0, started().getIntExtra("goods_count", -1)); // a reused cell opens its own goods

        popup.getContentView().findViewById(R.id.clear_history_image).performClick();
        // History is cleared only after OK in the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        assertTrue(Tab1Activity.getHistory().isEmpty());
        // The popup is looked up again so the check runs on the latest popup window shown.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.empty_history_image).getVisibility());
    }

    @Test
    public void backAsksToExit() {
        Tab1Activity home = start();
        // Back on the tab opens a dialog showing the exit message.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.activity_group_action_bar_exit_add),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Back on MainActivity also shows a dialog after the first one is dismissed.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
