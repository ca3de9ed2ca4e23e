package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.j.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The two search segments on their own, until Tab4SearchMainActivity builds (its ExitHelper waits
 * for Tab1Activity); Tab4SearchMainActivityTest takes the same paths from MainActivity and
 * replaces this file then.
 */
@RunWith(RobolectricTestRunner.class)
public class Tab4SearchSegmentsTest extends StandInSupport {

    private static Activity open(Class<? extends Activity> segment) {
        return Robolectric.buildActivity(segment).setup().get();
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    private static String searched(Activity activity, String className) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        return intent.getStringExtra("key");
    }

    @Test
    public void goodsSearchKeepsItsHistoryAndOffersHotWords() throws Exception {
        Activity goods = open(Tab4SearchTab1Activity.class);
        waitFor(() -> "dress".equals(text(goods, R.id.item1)));
        assertEquals("straw", text(goods, R.id.item6));
        assertNull(text(goods, R.id.record1));

        goods.findViewById(R.id.searchbtn).performClick();
        assertEquals(goods.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(goods).getNextStartedActivity());
        ((EditText) goods.findViewById(R.id.search_content)).setText(" Linen ");
        goods.findViewById(R.id.searchbtn).performClick();
        assertEquals("Linen", searched(goods, "com.meltavex.j.ui.SearchActivity"));
        goods.findViewById(R.id.item1).performClick();
        assertEquals("dress", searched(goods, "com.meltavex.j.ui.SearchActivity"));
        goods.findViewById(R.id.record2).performClick();
        assertEquals("Linen", searched(goods, "com.meltavex.j.ui.SearchActivity"));
        assertEquals("dress", text(goods, R.id.record2));

        Activity again = open(Tab4SearchTab1Activity.class);
        assertEquals("Linen", text(again, R.id.record1));
        assertEquals("dress", text(again, R.id.record2));
        again.findViewById(R.id.recClear).performClick();
        assertNull(text(again, R.id.record1));
        assertNull(text(open(Tab4SearchTab1Activity.class), R.id.record1));
    }

    @Test
    public void userSearchShowsHotUsersAndOpensProfilesAndResults() throws Exception {
        Activity users = open(Tab4SearchTab2Activity.class);
        GridView grid = (GridView) users.findViewById(R.id.master_grid);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("Lin Xiaoyu", ((TextView) grid.getChildAt(0).findViewById(R.id.master_category_name)).getText().toString());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent profile = shadowOf(users).getNextStartedActivity();
        assertEquals("com.meltavex.j.ui.ProfileActivity", profile.getComponent().getClassName());
        assertEquals("10001", profile.getStringExtra("uid"));
        assertEquals("Lin Xiaoyu", profile.getStringExtra("uname"));

        ((EditText) users.findViewById(R.id.master_edit)).setText("chen");
        users.findViewById(R.id.master_search).performClick();
        assertEquals("chen", searched(users, SearchMasterActivity.class.getName()));
    }
}
