/*
 * Tests the album tab inside a profile. albumTab opens the profile through
 * ProfileActivityTest.open, waits for the profile to load, clicks the album tab and fetches the
 * hosted AlbumActivity from the local activity manager. One test reads user 10001's grid and
 * checks what a click on the first album starts. The other adds a user with private albums to the
 * server and expects the overlay text and an empty grid.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.j.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppGlobals;
import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest extends StandInSupport {

    /** The album tab of a user's profile, as its tab button shows it. */
    private AlbumActivity albumTab(String uid) throws Exception {
        ProfileActivity profile = ProfileActivityTest.open(uid, "");
        waitFor(() -> profile.profile != null);
        profile.findViewById(R.id.album_tab).performClick();
        // Looked up by the id "AlbumActivity", which must match the id the profile gives the tab
        // when it starts it; a mismatch returns null.
        return (AlbumActivity) profile.getLocalActivityManager().getActivity("AlbumActivity");
    }

    @Test
    public void showsTheUsersAlbumsAndOpensOne() throws Exception {
        // The viewer is 10002 and the owner 10001, so the albums are seen as another user's.
        PrefStore.setUid("10002");
        AlbumActivity albums = albumTab("10001");
        GridView grid = (GridView) albums.findViewById(R.id.album);
        // The albums arrive after the tab opens, so the checks wait until the grid shows exactly
        // both of them.
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("Summer dresses", ((TextView) grid.getChildAt(0).findViewById(R.id.album_txt)).getText().toString());
        assertEquals("Hats", ((TextView) grid.getChildAt(1).findViewById(R.id.album_txt)).getText().toString());

        grid.getChildAt(0).performClick();
        // The click should start AlbumDetailActivity with the album's id, the owner's uid and the
        // album's name as extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5001", started.getStringExtra(AppGlobals.EXTRA_ALBUM_ID));
        assertEquals("10001", started.getStringExtra("uid"));
        assertEquals("Summer dresses", started.getStringExtra(AppGlobals.EXTRA_ALBUM_NAME));
    }

    @Test
    public void privateAlbumsShowTheOverlayText() throws Exception {
        // User 10003 exists only on this test's server, with privateAlbums set and a single
        // picture URL.
        server.addUser(new JSONObject().put("uid", "10003").put("name", "Quiet").put("privateAlbums", true)
                .put("pictures", new JSONArray().put(server.baseUrl() + "img/user-10003.png")));
        AlbumActivity albums = albumTab("10003");
        View overlay = AlbumActivity.getEmptyView(albums);
        waitFor(() -> overlay.getVisibility() == View.VISIBLE);
        assertEquals("This user's albums are private", ((TextView) overlay.findViewById(R.id.tvwaittip)).getText().toString());
        // With the overlay shown, the grid has no rows.
        assertEquals(0, ((GridView) albums.findViewById(R.id.album)).getChildCount());
    }
}
