/*
 * Tests ProfileActivity as seen by another user: it loads the profile, follows and unfollows,
 * sends a private message and hosts the shares and albums tabs, and it also covers a message the
 * server refuses. open builds the screen in the same way for these tests and for
 * PersonalMessageActivityTest, which uses it to send messages.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltavex.j.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends StandInSupport {

    /** Opens a user's profile as ProfileLaunchListener does (from a search, a comment, the feed). */
    static ProfileActivity open(String uid, String name) {
        // Hosted tabs must be enabled before the screen is built, because the profile starts its
        // tabs through a LocalActivityManager.
        HostedTabs.enable();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", uid)
                .putExtra("uname", name).putExtra("porURL", "").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileFollowsMessagesAndHostsItsSharesAndAlbums() throws Exception {
        PrefStore.setUid("10002");
        ProfileActivity activity = open("10001", "Lin Xiaoyu");
        ShareActivity shares = (ShareActivity) activity.getLocalActivityManager().getActivity("SHARE");
        assertEquals("10001", shares.getIntent().getStringExtra("uid"));
        // The default passed here is true, so the assertion passes only if false was put into the
        // intent for a profile that is not the viewer's.
        assertFalse(shares.getIntent().getBooleanExtra("own_profile", true));
        // The profile loads in the background, so its fields are checked only after it has
        // arrived.
        waitFor(() -> activity.profile != null);
        assertEquals("Lin Xiaoyu", text(activity, R.id.name_view));
        assertEquals("2", text(activity, R.id.album_count));
        assertEquals("0", text(activity, R.id.like_count)); // the fans count

        activity.findViewById(R.id.follow_button).performClick();
        // Following raises the fans count from 0 to 1, and the request names the viewer as hostid
        // and the profile's owner as uid.
        waitFor(() -> "1".equals(text(activity, R.id.like_count)));
        assertTrue(activity.profile.isFollow);
        assertTrue(server.requests().contains("POST follow?hostid=10002&uid=10001"));
        // A second tap unfollows, and the count goes back to 0.
        activity.findViewById(R.id.follow_button).performClick();
        waitFor(() -> "0".equals(text(activity, R.id.like_count)));
        assertFalse(activity.profile.isFollow);

        activity.findViewById(R.id.message_button).performClick();
        View layer = activity.findViewById(R.id.send_pm_layer);
        assertEquals(View.VISIBLE, layer.getVisibility());
        View box = activity.findViewById(R.id.send_message_text);
        assertTrue(box.hasFocus());
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(box); // Robolectric keeps its own
        ((TextView) activity.findViewById(R.id.send_message_text)).setText("Where is the dress from?");
        // close_dialog sends the message and hides the layer once the send completes.
        activity.findViewById(R.id.close_dialog).performClick();
        waitFor(() -> layer.getVisibility() == View.INVISIBLE);
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        // The request carries the content URL-encoded, with spaces as '+' and the question mark as
        // %3F.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("msg/send?content=Where+is+the+dress+from%3F&to=10001&hostid=10002&type=1")));

        activity.findViewById(R.id.album_tab).performClick();
        AlbumActivity albums = (AlbumActivity) activity.getLocalActivityManager().getActivity("AlbumActivity");
        assertEquals("10001", albums.getIntent().getStringExtra("uid"));
        // Selecting the album tab starts AlbumActivity for the same uid and makes 2 the current
        // tab.
        assertEquals(2, ProfileActivity.getCurrentTab(activity));
    }

    @Test
    public void aRefusedMessageSaysSo() throws Exception {
        PrefStore.setUid("99999"); // an account the server doesn't know
        ProfileActivity activity = open("10001", "Lin Xiaoyu");
        waitFor(() -> activity.profile != null);
        activity.findViewById(R.id.message_button).performClick();
        ((TextView) activity.findViewById(R.id.send_message_text)).setText("Hello");
        activity.findViewById(R.id.close_dialog).performClick();
        waitFor(() -> "Failed to send message".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused send the message layer stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.send_pm_layer).getVisibility());
    }
}
