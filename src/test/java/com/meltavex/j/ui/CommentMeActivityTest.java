/*
 * Robolectric tests of the screen listing comments addressed to the signed-in user. Tests open it
 * with a uid in PrefStore, poll until its adapter exists, and build rows straight from the
 * adapter's getView. Tapping a row raises a popup whose four rows reply, open the item, open the
 * writer's profile or just close the popup; choose performs both taps. Other tests cover paging by
 * twenty through moreView, the hint for an empty list, and closing the screen while its request is
 * pending.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.j.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.GoodsItem;
import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class CommentMeActivityTest extends StandInSupport {

    /** Opens the screen for user uid as the me tab's comments button does. */
    private static CommentMeActivity open(String uid) {
        PrefStore.setUid(uid);
        // The flag value is passed as the me tab passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentMeActivity.class).setFlags(0x24000000);
        return Robolectric.buildActivity(CommentMeActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row i of the list and then the popup's row. */
    private static void choose(CommentMeActivity me, int i, int popupRow) {
        // A fresh view for row i is handed to performItemClick with id 0; this raises the popup
        // that the next line taps into.
        me.listView.performItemClick(me.adapter.getView(i, null, me.listView), i, 0);
        me.popupWindow.getContentView().findViewById(popupRow).performClick();
    }

    @Test
    public void aCommentOnMyItemIsRepliedToAndOpensItsItemAndWriter() throws Exception {
        // 10002 comments on goods 2001, which belongs to 10001, so the comment shows up on 10001's
        // screen next to the goods' title and picture.
        server.addComment(2001, "10002", "Where did you buy it?");
        CommentMeActivity me = open("10001");
        waitFor(() -> me.adapter != null);
        View row = me.adapter.getView(0, null, me.listView);
        assertEquals("Chen Hao", text(row, R.id.c_list_user));
        assertEquals("Where did you buy it?", text(row, R.id.c_list_text));
        assertEquals("Light linen dress, pale blue", text(row, R.id.u_list_text));
        // The picture loads asynchronously; shows compares what the ImageView holds against the
        // goods' picUrl.
        waitFor(() -> shows((ImageView) row.findViewById(R.id.u_image), server.catalogue("goods").get(0).optString("picUrl")));

        choose(me, 0, R.id.dialog_layout1);
        assertEquals(View.VISIBLE, me.footerLayout.getVisibility());
        me.inputEdit.append("At the market");
        me.footerLayout.findViewById(R.id.comment_send).performClick();
        // The reply footer hides again once sending completes, and a toast confirms it.
        waitFor(() -> me.footerLayout.getVisibility() == View.GONE);
        assertEquals("Comment sent", ShadowToast.getTextOfLatestToast());
        // The writer finds the answer among the comments to them.
        CommentMeActivity writer = open("10002");
        waitFor(() -> writer.adapter != null);
        // The reply reaches 10002's own list, stored as a fixed reply prefix, the original
        // writer's name and a colon before the typed text.
        assertEquals("\u56de\u590dChen Hao:At the market", text(writer.adapter.getView(0, null, writer.listView), R.id.c_list_text));

        choose(me, 0, R.id.dialog_layout2);
        // The item opens asynchronously, so the test polls for the started intent before taking
        // it.
        waitFor(() -> shadowOf(me).peekNextStartedActivity() != null);
        assertEquals(DetailActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        // The third row opens the profile of the comment's writer, 10002, not that of the
        // signed-in user.
        choose(me, 0, R.id.dialog_layout3);
        Intent profile = shadowOf(me).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("uid"));
        choose(me, 0, R.id.dialog_layout4);
        assertFalse(me.popupWindow.isShowing());
    }

    @Test
    public void loadsTwentyAtATimeAndHintsWhenThereAreNone() throws Exception {
        CommentMeActivity none = open("10001");
        ViewGroup parent = (ViewGroup) none.findViewById(R.id.detail_parent);
        // With no comments, the screen adds a second child to detail_parent that carries the hint.
        waitFor(() -> parent.getChildCount() == 2);
        assertEquals("Nobody has commented on you yet", text(parent.getChildAt(1), R.id.tvwaittip));

        for (int i = 0; i < 21; i++)
            server.addComment(2001, "10002", "comment " + i);
        CommentMeActivity me = open("10001");
        waitFor(() -> me.adapter != null);
        // 21 comments give one full page of 20; the next tap on moreView fetches the last one and
        // turns its text to "No more items".
        assertEquals(20, me.adapter.getCount());
        me.moreView.performClick();
        waitFor(() -> me.adapter.getCount() == 21);
        assertEquals("No more items", me.moreView.getText().toString());
        View recycled = me.adapter.getView(0, null, me.listView);
        // A view built for row 0 is reused for row 20, so the adapter must rebind every field; the
        // last row holds the earliest comment.
        assertEquals("comment 0", text(me.adapter.getView(20, recycled, me.listView), R.id.c_list_text));
        // A row of another type (2, as a post) still has a view.
        CommentMeActivity.getComments(me).add(new GoodsItem(new JSONObject().put("type", 2)));
        assertNotNull(me.adapter.getView(21, null, me.listView));
    }

    @Test
    public void closingWhileTheCommentsLoadTakesTheProgressDialogAway() throws Exception {
        PrefStore.setUid("10001");
        ActivityController<CommentMeActivity> controller;
        // The stand-in answers only once the screen is closed.
        synchronized (server) {
            controller = Robolectric.buildActivity(CommentMeActivity.class).setup();
            assertTrue(CommentMeActivity.getProgressDialog(controller.get()).isShowing());
            controller.pause().stop().destroy();
            // Destroying the screen must dismiss the dialog shown for the load.
            assertFalse(CommentMeActivity.getProgressDialog(controller.get()).isShowing());
        }
        CommentMeActivity closed = controller.get();
        // Once the monitor is released the answer arrives and fills the comment list of the
        // destroyed screen; the test waits for that to happen without a crash.
        waitFor(() -> CommentMeActivity.getComments(closed) != null);
    }
}
