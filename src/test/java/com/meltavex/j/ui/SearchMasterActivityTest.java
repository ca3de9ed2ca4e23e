package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.j.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class SearchMasterActivityTest extends StandInSupport {

    @Test
    public void usersComeTwentyAtATimeAndCanBeFollowedAndOpened() throws Exception {
        // 21 users fill one page of 20 and leave 1 for a second page.
        for (int i = 0; i < 21; i++) server.addUser(new JSONObject().put("name", "Star " + i));
        // This uid is sent as hostid in the follow and unfollow requests checked below.
        PrefStore.setUid("10001");
        SearchMasterActivity search = Robolectric.buildActivity(SearchMasterActivity.class,
                new Intent().putExtra("key", "star")).setup().get();
        waitFor(() -> search.adapter != null && search.adapter.getCount() == 20);
        // The count view shows the full match count, 21, while only 20 rows are loaded.
        assertEquals("21", ((TextView) search.findViewById(R.id.old_count_view)).getText().toString());
        // Tapping the footer asks for the next page; once the one remaining user arrives, the
        // footer text shows the finished message.
        SearchMasterActivity.getFooterView(search).performClick();
        waitFor(() -> search.adapter.getCount() == 21);
        assertEquals(search.getString(R.string.refreshmore_finish),
                ((TextView) SearchMasterActivity.getFooterView(search).findViewById(R.id.footer_progressBar)).getText().toString());

        View row = search.resultList.getChildAt(0);
        String uid = String.valueOf(search.adapter.getEntry(0).id);
        // The same action button toggles: the first tap follows and the second unfollows, each
        // posting its own request with both ids.
        row.findViewById(R.id.list_item_action).performClick();
        waitFor(() -> search.adapter.getEntry(0).isFollow);
        assertTrue(server.requests().contains("POST follow?hostid=10001&uid=" + uid));
        row.findViewById(R.id.list_item_action).performClick();
        waitFor(() -> !search.adapter.getEntry(0).isFollow);
        assertTrue(server.requests().contains("POST unfollow?hostid=10001&uid=" + uid));

        // An item click at position 0 opens the profile with that entry's id, name and picture
        // url.
        search.resultList.performItemClick(row, 0, 0);
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(uid, profile.getStringExtra("uid"));
        assertEquals("Star 0", profile.getStringExtra("uname"));
        assertEquals(search.adapter.getEntry(0).headUrl, profile.getStringExtra("porURL"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void rowsScrolledIntoViewShowTheirOwnUsers() throws Exception {
        for (int i = 0; i < 20; i++) server.addUser(new JSONObject().put("name", "Star " + i)
                .put("pictures", new JSONArray().put(server.baseUrl() + "img/star-" + i + ".png")));
        SearchMasterActivity search = Robolectric.buildActivity(SearchMasterActivity.class,
                new Intent().putExtra("key", "star")).setup().get();
        waitFor(() -> search.adapter != null && search.adapter.getCount() == 20);
        // Once loaded, every row on screen shows its own user's picture: none of their loads is dropped.
        waitFor(() -> ownPictures(search, true));
        // Steps 1 to 3 drag the finger 360 px up, scrolling down the list; steps 4 to 6 drag back
        // down. After step 3, row 19, the last user, is on screen.
        for (int step = 1; step <= 6; step++) {
            pull(search.resultList, step <= 3 ? 360 : 0, step <= 3 ? 0 : 360);
            if (step == 3) {
                // A child index is the adapter position minus the first visible position; for
                // example, position 19 with first visible 12 is child 7.
                View row = search.resultList.getChildAt(19 - search.resultList.getFirstVisiblePosition());
                assertEquals(search.adapter.getEntry(19).name, ((TextView) row.findViewById(R.id.list_item_title)).getText().toString());
            }
            // With loaded false, a row still waiting for its picture passes, but a row showing any
            // other picture fails.
            assertTrue(ownPictures(search, false));
        }
        waitFor(() -> ownPictures(search, true));
    }

    /** Each user row on screen shows its own user's picture, or (unless loaded) none. */
    private static boolean ownPictures(SearchMasterActivity search, boolean loaded) {
        // at is the adapter position of child 0, so child i shows entry at + i.
        for (int i = 0, at = search.resultList.getFirstVisiblePosition(); i < search.resultList.getChildCount(); i++) {
            // Children past the adapter's count, such as the footer, have no user entry and are
            // skipped.
            if (at + i >= search.adapter.getCount()) continue;
            ImageView picture = (ImageView) search.resultList.getChildAt(i).findViewById(R.id.list_item_image);
            // A row fails when its picture is not its own user's and either a load is required or
            // some other picture is shown.
            if (!shows(picture, search.adapter.getEntry(at + i).picUrl) && (loaded || picture.getDrawable() != null)) return false;
        }
        return true;
    }

    @Test
    public void loggedOutFollowGoesToLoginAndNoMatchShowsTheEmptyView() throws Exception {
        // This test sets no uid, so the follow tap below is made while logged out.
        SearchMasterActivity search = Robolectric.buildActivity(SearchMasterActivity.class,
                new Intent().putExtra("key", "lin")).setup().get();
        waitFor(() -> search.adapter != null && search.adapter.getCount() == 1);
        search.resultList.getChildAt(0).findViewById(R.id.list_item_action).performClick();
        assertEquals("com.meltavex.j.ui.LoginActivity",
                shadowOf(search).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // No follow or unfollow request reached the server.
        assertFalse(server.requests().toString().contains("follow?"));

        SearchMasterActivity none = Robolectric.buildActivity(SearchMasterActivity.class,
                new Intent().putExtra("key", "nobody")).setup().get();
        waitFor(() -> none.adapter != null);
        // The empty view's grandparent is the master content layout.
        assertTrue(((View) none.findViewById(R.id.tvwaittip).getParent()).getParent() == none.findViewById(R.id.master_content));
    }
}
