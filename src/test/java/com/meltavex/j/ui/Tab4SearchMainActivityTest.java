/*
 * Robolectric tests of the search tab, page 4 of MainActivity: its two segments, the exit prompt
 * on back, goods search with hot words and history, and user search. start binds
 * NotificationService, builds MainActivity, clicks the tab and returns the hosted group. It keeps
 * MainActivity in main, because the starts made by the segments are recorded there. segment looks
 * up SEARCH1 or SEARCH2 in the group's LocalActivityManager, text reads a view only while it is
 * visible, and searched checks each started search and returns its key.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.service.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab4SearchMainActivityTest extends StandInSupport {

    private MainActivity main;

    /** The search tab of MainActivity, bound to its service as on a phone. */
    private Tab4SearchMainActivity start() {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
        HostedTabs.enable();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4).performClick();
        return (Tab4SearchMainActivity) main.getLocalActivityManager().getActivity("Tab4SearchMainActivity");
    }

    private static Activity segment(Tab4SearchMainActivity group, String id) {
        return group.getLocalActivityManager().getActivity(id);
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Any view that is not VISIBLE reads as null, so hidden hot-word or history rows count as
        // absent.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    private String searched(String className) {
        // Each call takes the next recorded start, so the calls follow the order of the clicks.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        return intent.getStringExtra("key");
    }

    @Test
    public void segmentsSwitchAndBackAsksToExit() {
        Tab4SearchMainActivity group = start();
        ViewGroup container = group.findViewById(R.id.tab4_segContainer);
        Activity goods = segment(group, "SEARCH1");
        // The container holds the current segment's decor view as its child.
        assertSame(goods.getWindow().getDecorView(), container.getChildAt(0));
        group.findViewById(R.id.seg_button2).performClick();
        assertSame(segment(group, "SEARCH2").getWindow().getDecorView(), container.getChildAt(0));
        // Switching replaces the view rather than adding one: one child, SEARCH2's.
        assertEquals(1, container.getChildCount());
        // The selected segment button shows white text.
        assertEquals(group.getResources().getColor(R.color.white), ((Button) group.findViewById(R.id.seg_button2)).getCurrentTextColor());
        group.findViewById(R.id.seg_button1).performClick();
        // Back on the first segment, the same activity returns, not a new one.
        assertSame(goods, segment(group, "SEARCH1"));
        assertSame(goods.getWindow().getDecorView(), container.getChildAt(0));

        // onKeyUp is called on the group itself; the exit dialog must show the confirm string.
        group.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(group.getString(R.string.activity_group_action_bar_exit_add),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).getText().toString());
    }

    @Test
    public void goodsSearchKeepsItsHistoryAndOffersHotWords() throws Exception {
        Tab4SearchMainActivity group = start();
        Activity goods = segment(group, "SEARCH1");
        waitFor(() -> "dress".equals(text(goods, R.id.item1)));
        assertEquals("straw", text(goods, R.id.item6));
        // No history yet, so the first record row is hidden.
        assertNull(text(goods, R.id.record1));

        goods.findViewById(R.id.searchbtn).performClick();
        assertEquals(goods.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        // An empty field only shows the toast, and nothing starts.
        assertNull(shadowOf(main).getNextStartedActivity());
        ((EditText) goods.findViewById(R.id.search_content)).setText(" Linen ");
        goods.findViewById(R.id.searchbtn).performClick();
        // The key is trimmed: " Linen " becomes "Linen".
        assertEquals("Linen", searched(SearchActivity.class.getName()));
        goods.findViewById(R.id.item1).performClick();
        assertEquals("dress", searched(SearchActivity.class.getName()));
        goods.findViewById(R.id.record2).performClick();
        assertEquals("Linen", searched(SearchActivity.class.getName()));
        // History lists the newest first: after Linen then dress, record2 held Linen; searching it
        // again moves it to the top and leaves dress second.
        assertEquals("dress", text(goods, R.id.record2));

        // A new goods segment reads the stored history.
        group.getLocalActivityManager().destroyActivity("SEARCH1", true);
        group.findViewById(R.id.seg_button1).performClick();
        Activity again = segment(group, "SEARCH1");
        assertEquals("Linen", text(again, R.id.record1));
        assertEquals("dress", text(again, R.id.record2));
        again.findViewById(R.id.recClear).performClick();
        assertNull(text(again, R.id.record1));
        // The cleared history stays cleared in yet another new segment.
        group.getLocalActivityManager().destroyActivity("SEARCH1", true);
        group.findViewById(R.id.seg_button1).performClick();
        assertNull(text(segment(group, "SEARCH1"), R.id.record1));
    }

    @Test
    public void userSearchShowsHotUsersAndOpensProfilesAndResults() throws Exception {
        Tab4SearchMainActivity group = start();
        group.findViewById(R.id.seg_button2).performClick();
        Activity users = segment(group, "SEARCH2");
        GridView grid = (GridView) users.findViewById(R.id.master_grid);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("Lin Xiaoyu", ((TextView) grid.getChildAt(0).findViewById(R.id.master_category_name)).getText().toString());
        // The click goes through the grid's item listener, not through the child view's own.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10001", profile.getStringExtra("uid"));
        assertEquals("Lin Xiaoyu", profile.getStringExtra("uname"));

        ((EditText) users.findViewById(R.id.master_edit)).setText("chen");
        users.findViewById(R.id.master_search).performClick();
        // The user search sends its key to SearchMasterActivity under the same "key" extra.
        assertEquals("chen", searched(SearchMasterActivity.class.getName()));
    }
}
