/*
 * Tests the private-message box of PersonalMessageActivity, using messages sent through the
 * message box on the profile screen. The send helper posts each text as one user and open then
 * shows another user's box; both switch the uid in PrefStore, so a test sends first and opens
 * after. The tests read, reply to and delete a message, load an older page by pulling up, keep a
 * check on the right message when a row view is reused, and hold the reply and comment inputs to
 * 140 characters.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.j.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageItem;
import unnamed.PrefStore;
import unnamed.SelectableListAdapter;

@RunWith(RobolectricTestRunner.class)
public class PersonalMessageActivityTest extends StandInSupport {

    /** The checks are kept by message id for the whole process, and each server numbers from the same id. */
    @Before
    public void forgetChecks() {
        SelectableListAdapter.checkedMap.clear();
    }

    /** Opens user uid's messages as the me tab's message button does. */
    private static PersonalMessageActivity open(String uid) {
        PrefStore.setUid(uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalMessageActivity.class)
                .setFlags(0x24000000).putExtra("UID", uid);
        return Robolectric.buildActivity(PersonalMessageActivity.class, intent).setup().get();
    }

    /** User from sends the texts to user to from to's profile, in its message box. */
    private static void send(String from, String to, String... texts) throws Exception {
        // Setting the sender as the current user makes the profile's message box send from that
        // uid.
        PrefStore.setUid(from);
        ProfileActivity profile = ProfileActivityTest.open(to, "");
        waitFor(() -> profile.profile != null);
        View layer = profile.findViewById(R.id.send_pm_layer);
        for (String text : texts) {
            profile.findViewById(R.id.message_button).performClick();
            // Robolectric tracks focus apart from the views, so its shadow is told which field
            // holds focus before the text is typed.
            shadowOf(profile).setCurrentFocus(profile.findViewById(R.id.send_message_text));
            ((TextView) profile.findViewById(R.id.send_message_text)).setText(text);
            // The close_dialog button sends the text, and the layer turning invisible marks the
            // send as done, so each text is sent before the next one starts.
            profile.findViewById(R.id.close_dialog).performClick();
            waitFor(() -> layer.getVisibility() == View.INVISIBLE);
        }
    }

    @Test
    public void aMessageIsReadRepliedToAndDeleted() throws Exception {
        send("10002", "10001", "Is the dress still <available>?");
        PersonalMessageActivity box = open("10001");
        ListView list = PersonalMessageActivity.getMessageList(box);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The row's title is the sender's display name, and the content keeps its angle brackets
        // exactly as typed.
        assertEquals("Chen Hao", ((TextView) row.findViewById(R.id.message_title)).getText().toString());
        assertEquals("Is the dress still <available>?", ((TextView) row.findViewById(R.id.message_content)).getText().toString());

        list.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, PersonalMessageActivity.getFooterView(box).getVisibility());
        PersonalMessageActivity.getInputEditText(box).setText("Yes");
        box.findViewById(R.id.message_send).performClick();
        // Idling the main looper runs the work that the send posted, so the toast and the hidden
        // footer can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, PersonalMessageActivity.getFooterView(box).getVisibility());
        // The reply is the server's second message, after the one it answers, and it goes from the
        // owner of the box back to the sender.
        assertEquals("10001 10002 Yes", server.messages().get(1).getString("fromId") + " "
                + server.messages().get(1).getString("toId") + " " + server.messages().get(1).getString("content"));

        box.findViewById(R.id.message_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, PersonalMessageActivity.getConfirmBar(box).getVisibility());
        CheckBox check = (CheckBox) list.getChildAt(0).findViewById(R.id.message_checkbox);
        assertEquals(View.VISIBLE, check.getVisibility());
        // Checking the row and deleting removes only the original from the server, so the reply
        // becomes the server's first message while the list empties.
        check.performClick();
        box.findViewById(R.id.message_delete).performClick();
        waitFor(() -> server.messages().size() == 1);
        assertEquals("Yes", server.messages().get(0).getString("content"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, PersonalMessageActivity.getThirdButton(box).getVisibility());
        waitFor(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void olderMessagesComeOnPullingUp() throws Exception {
        // Twenty-one messages are one more than the 20 shown by the first load, so exactly one
        // older message is left for the pull.
        String[] texts = new String[21];
        for (int i = 0; i < 21; i++)
            texts[i] = "message " + i;
        send("10002", "10001", texts);
        PersonalMessageActivity box = open("10001");
        ListView list = PersonalMessageActivity.getMessageList(box);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(20, list.getAdapter().getCount());
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        pull(PersonalMessageActivity.getRefreshView(box), 400, 40);
        waitFor(() -> list.getAdapter().getCount() == 21);
        // The texts were sent in order 0 to 20 and message 0, the oldest, lands at position 20, so
        // the list runs newest first and the older page is added at the end.
        assertEquals("message 0", ((MessageItem) list.getAdapter().getItem(20)).content);
    }

    @Test
    public void aRowReusedForAnotherMessageLeavesTheCheckedOneChecked() throws Exception {
        send("10002", "10001", "first", "second");
        PersonalMessageActivity box = open("10001");
        ListView list = PersonalMessageActivity.getMessageList(box);
        waitFor(() -> list.getChildCount() == 2);
        box.findViewById(R.id.message_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.message_checkbox).performClick(); // "second", the newest
        // Binds the second position ("first") into the row view that showed "second", as recycling
        // does; the check must stay with the id of "second" and not with the reused view.
        list.getAdapter().getView(1, list.getChildAt(0), list);
        box.findViewById(R.id.message_delete).performClick();
        waitFor(() -> server.messages().size() == 1);
        assertEquals("first", server.messages().get(0).getString("content"));
    }

    @Test
    public void theReplyBoxesStopAt140CharactersWithTheLimitsMessage() {
        // A new char array is all '\0', so replacing that character gives 150 copies of 'a'.
        String long150 = new String(new char[150]).replace('\0', 'a');
        EditText box = PersonalMessageActivity.getInputEditText(open("10001"));
        box.setText(long150);
        assertEquals(140, box.length());
        assertEquals("At most 140 characters, current length:", ShadowToast.getTextOfLatestToast());

        // Resetting the toasts means the next check sees the comment screen's own toast and not
        // the one left by the reply box.
        ShadowToast.reset();
        PrefStore.setUid("10001");
        CommentMeActivity comments = Robolectric.buildActivity(CommentMeActivity.class).setup().get();
        comments.inputEdit.setText(long150);
        assertEquals(140, comments.inputEdit.length());
        assertEquals("At most 140 characters, current length:", ShadowToast.getTextOfLatestToast());
    }
}
