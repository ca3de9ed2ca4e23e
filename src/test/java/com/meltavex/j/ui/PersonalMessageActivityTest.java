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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.HttpRequest;
import unnamed.MessageItem;
import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class PersonalMessageActivityTest extends StandInSupport {

    /** Opens user uid's messages as the me tab's message button does. */
    private static PersonalMessageActivity open(String uid) {
        PrefStore.setUid(uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalMessageActivity.class)
                .setFlags(0x24000000).putExtra("UID", uid);
        return Robolectric.buildActivity(PersonalMessageActivity.class, intent).setup().get();
    }

    /**
     * User from sends text to user to on msg/send, as a profile's message box does (type 1);
     * ProfileActivity itself doesn't start under Robolectric yet (its share tab's LocalActivityManager).
     */
    private static void send(String from, String to, String text) {
        PrefStore.setUid(from);
        HttpRequest request = new HttpRequest();
        request.setMethod("POST");
        request.setUrl(ApiUrls.getSendMsgUrl(text, to, "1"));
        new AsyncHttpRequest(request, new ApiCallback(null) {
            public void onSuccess(HttpRequest r) { }
            public void onFailure(HttpRequest r, Exception e) { throw new AssertionError(e); }
        }).execute();
    }

    @Test
    public void aMessageIsReadRepliedToAndDeleted() throws Exception {
        send("10002", "10001", "Is the dress still <available>?");
        PersonalMessageActivity box = open("10001");
        ListView list = PersonalMessageActivity.getMessageList(box);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Chen Hao", ((TextView) row.findViewById(R.id.message_title)).getText().toString());
        assertEquals("Is the dress still <available>?", ((TextView) row.findViewById(R.id.message_content)).getText().toString());

        list.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, PersonalMessageActivity.getFooterView(box).getVisibility());
        PersonalMessageActivity.getInputEditText(box).setText("Yes");
        box.findViewById(R.id.message_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, PersonalMessageActivity.getFooterView(box).getVisibility());
        assertEquals("10001 10002 Yes", server.messages().get(1).getString("fromId") + " "
                + server.messages().get(1).getString("toId") + " " + server.messages().get(1).getString("content"));

        box.findViewById(R.id.message_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, PersonalMessageActivity.getEmptyView(box).getVisibility());
        CheckBox check = (CheckBox) list.getChildAt(0).findViewById(R.id.message_checkbox);
        assertEquals(View.VISIBLE, check.getVisibility());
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
        for (int i = 0; i < 21; i++)
            send("10002", "10001", "message " + i);
        PersonalMessageActivity box = open("10001");
        ListView list = PersonalMessageActivity.getMessageList(box);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(20, list.getAdapter().getCount());
        box.onFooterRefresh();
        waitFor(() -> list.getAdapter().getCount() == 21);
        assertEquals("message 0", ((MessageItem) list.getAdapter().getItem(20)).content);
    }

    @Test
    public void theReplyBoxesStopAt140CharactersWithTheLimitsMessage() {
        String long150 = new String(new char[150]).replace('\0', 'a');
        EditText box = PersonalMessageActivity.getInputEditText(open("10001"));
        box.setText(long150);
        assertEquals(140, box.length());
        assertEquals("At most 140 characters, current length:", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        PrefStore.setUid("10001");
        CommentMeActivity comments = Robolectric.buildActivity(CommentMeActivity.class).setup().get();
        comments.inputEdit.setText(long150);
        assertEquals(140, comments.inputEdit.length());
        assertEquals("At most 140 characters, current length:", ShadowToast.getTextOfLatestToast());
    }
}
