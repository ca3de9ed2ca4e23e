/*
 * Drives the feedback screen under Robolectric against the test server inherited from
 * StandInSupport. Each test types into contentInput, taps the commit button, then checks what the
 * server received, the latest toast and whether the screen closes. The two tests that send first
 * store a uid in PrefStore before building the activity, and the last test builds it without one.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.meltavex.j.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends StandInSupport {

    @Test
    public void feedbackReachesTheServerThenThanksAndCloses() throws Exception {
        PrefStore.setUid("10001");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.contentInput.setText("Love it & more");
        // Typing the 14 characters of the text leaves the counter at 126, which matches a
        // countdown from 140.
        assertEquals("126", ((TextView) feedback.findViewById(R.id.feedback_counter)).getText().toString());
        feedback.findViewById(R.id.feedback_commit).performClick();
        // The ampersand shows that the content reaches the server whole rather than cut or split
        // at it.
        assertEquals("Love it & more", server.catalogue("feedback").get(0).getString("content"));
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void failedSendSaysSoAndStays() throws Exception {
        PrefStore.setUid("10001");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.contentInput.setText("Hello");
        // Stopping the server before the click makes the send fail, and the screen must then hide
        // its progress dialog and stay open.
        server.stop();
        feedback.findViewById(R.id.feedback_commit).performClick();
        assertEquals(feedback.getString(R.string.feedback_send_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(FeedBackActivity.getProgressDialog(feedback).isShowing());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void emptyOrLoggedOutFeedbackIsRefused() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Whitespace alone is refused as empty even though no uid is set, so the empty check runs
        // before the login check.
        feedback.contentInput.setText("  ");
        feedback.findViewById(R.id.feedback_commit).performClick();
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // Logged out: the login screen opens and nothing is sent.
        feedback.contentInput.setText("Hello");
        feedback.findViewById(R.id.feedback_commit).performClick();
        assertEquals("com.meltavex.j.ui.LoginActivity", shadowOf(feedback).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(feedback.getString(R.string.feedback_no_network), ShadowToast.getTextOfLatestToast());
        // Neither refused click may have sent anything to the server.
        assertTrue(server.requests().isEmpty());
    }
}
