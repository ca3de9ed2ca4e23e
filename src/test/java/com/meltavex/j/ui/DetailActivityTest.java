/*
 * Robolectric tests of the goods detail screen, which pages through a static list of goods in a
 * RollingCycle and keeps one comment adapter per page, looked up by the cycle's current index.
 * open sets DetailActivity's goods list and starts the screen at a position. The list is either
 * built from the server's catalogue or fetched through goods/item as one goods with its comments.
 * The tests cover the page texts and swiping, replies, comment-row reuse, comments loaded fifteen
 * at a time, likes, forwarding, the buy link, saving the picture, the full-size viewer's result,
 * and the login gate. Helpers read views from cycle.getCurrentView(), so they see the page
 * currently shown.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaComment;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.widget.RollingCycle;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.BitmapScaler;
import unnamed.CommentAdapter;
import unnamed.DateFormatter;
import unnamed.HttpRequest;
import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends StandInSupport {

    /** Opens DetailActivity as FlowViewClickListener does, on goods at position. */
    private DetailActivity open(List goods, int position) {
        // The list is static, so it must be set before the activity is built; goods_count is the
        // starting index into it.
        DetailActivity.setGoodsList(goods);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("goods_count", position)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** The stand-in's goods, as a waterfall holds them. */
    private List catalogue() {
        List goods = new ArrayList();
        // Catalogue order fixes the positions: 0 is goods 2001, 1 is 2002, 3 is 2004 and 4 is
        // 2005, as the comment tests expect.
        for (JSONObject g : server.catalogue("goods"))
            goods.add(new XoaGoods(g));
        return goods;
    }

    /** The item with its comments, as goods/item answers (the way a comment or banner opens it). */
    private List item(long gid) throws Exception {
        HttpRequest request = new HttpRequest();
        request.setUrl(ApiUrls.getGoodsItemUrl(gid + ""));
        // The callback ignores both outcomes. The body is read from the request itself right after
        // execute returns, so the helper depends on execute having filled it by then.
        new AsyncHttpRequest(request, new ApiCallback(null) {
            public void onSuccess(HttpRequest r) { }
            public void onFailure(HttpRequest r, Exception e) { }
        }).execute();
        List goods = new ArrayList();
        // The goods sit under response.data in the goods/item answer.
        goods.add(new XoaGoods(new JSONObject(request.getResponseBody()).getJSONObject("response").getJSONObject("data")));
        return goods;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static ImageView photo(DetailActivity activity) {
        return (ImageView) activity.cycle.getCurrentView().findViewById(R.id.detail_image);
    }

    private static CommentAdapter comments(DetailActivity activity) {
        // Looking the adapter up by the cycle's current index makes comments() follow swipes to
        // whichever page is shown.
        return (CommentAdapter) DetailActivity.getPageAdapters(activity).get(activity.cycle.getCurrentIndex());
    }

    @Test
    public void showsTheItemAndSwipesToTheNext() throws Exception {
        DetailActivity activity = open(catalogue(), 0);
        View page = activity.cycle.getCurrentView();
        // Both the goods picture and the owner's portrait (por) load asynchronously.
        waitFor(() -> photo(activity).getDrawable() != null && ((ImageView) page.findViewById(R.id.por)).getDrawable() != null);
        assertEquals("Light linen dress, pale blue", text(page, R.id.detail_goods_title));
        assertEquals("Lin Xiaoyu", text(page, R.id.detail_name_text));
        // Formatting the same instant with DateFormatter keeps the check independent of the
        // machine's time zone.
        assertEquals(DateFormatter.format(new Date(1404201600000L)), text(page, R.id.detail_time));
        assertEquals("Linen summer dress", text(page, R.id.detail_source_text));
        assertEquals("\uffe5:129.00", text(page, R.id.detail_price_num));
        // The first goods has no album link, while the second shows "From album Everyday bags" in
        // the same view.
        assertEquals(View.GONE, page.findViewById(R.id.detail_request).getVisibility());
        assertEquals("Shop", DetailActivity.getStatusText(activity).getText().toString());
        assertEquals("7", DetailActivity.getLikeCountView(activity).getText().toString());

        // A leftward swipe from x 400 to 50 moves to the next goods and the like count follows it
        // from 7 to 2; the reverse swipe comes back.
        swipe(activity.cycle, 400, 50);
        assertEquals(1, DetailActivity.getCurrentIndex(activity));
        assertEquals("2", DetailActivity.getLikeCountView(activity).getText().toString());
        View next = activity.cycle.getCurrentView();
        assertEquals("Chen Hao", text(next, R.id.detail_name_text));
        assertEquals("From album Everyday bags", text(next, R.id.detail_request));
        swipe(activity.cycle, 50, 400);
        assertEquals(0, DetailActivity.getCurrentIndex(activity));
        assertEquals("Lin Xiaoyu", text(activity.cycle.getCurrentView(), R.id.detail_name_text));
    }

    @Test
    public void repliesToACommentAndShowsTheNewOneFirst() throws Exception {
        PrefStore.setUid("10002");
        // The id of 10001's comment is kept to check that the reply names it as cid.
        long first = server.addComment(2001, "10001", "Lovely colour").getLong("id");
        // item() fetches the goods with its comments, so the list holds the comment when the page
        // opens.
        DetailActivity activity = open(item(2001), 0);
        ListView list = (ListView) activity.cycle.getCurrentView().getChildAt(0);
        waitFor(() -> photo(activity).getDrawable() != null);
        list.setSelection(1); // scrolled down to the comment
        waitFor(() -> list.getFirstVisiblePosition() <= 1 && list.getLastVisiblePosition() >= 1);
        // Children are numbered from the first visible row, so list position 1 is child 1 minus
        // getFirstVisiblePosition(); with row 0 at the top, that is child 1.
        list.getChildAt(1 - list.getFirstVisiblePosition()).performClick();
        waitFor(() -> activity.menuWindow != null && activity.menuWindow.isShowing());
        // Tapping the menu starts a reply: the comment layout opens with the box prefilled with
        // the reply prefix and the commenter's name.
        activity.menuWindow.getContentView().performClick();
        waitFor(() -> DetailActivity.getCommentLayout(activity).getVisibility() == View.VISIBLE);
        TextView box = (TextView) activity.findViewById(R.id.detail_reply_input);
        assertEquals("\u56de\u590d Lin Xiaoyu:", box.getText().toString());
        box.append("thanks");
        activity.findViewById(R.id.comment_send).performClick();

        // The sent reply goes to the head of the adapter, so index 0 is the new comment and the
        // count view reads 2.
        waitFor(() -> comments(activity).getCount() == 2);
        assertEquals("\u56de\u590d Lin Xiaoyu:thanks", ((XoaComment) comments(activity).getItem(0)).getContent());
        assertEquals("Comment sent", ShadowToast.getTextOfLatestToast());
        assertEquals("2", DetailActivity.getCommentCountView(activity).getText().toString());
        assertTrue(server.requests().toString().contains("&cid=" + first + "&"));
    }

    @Test
    public void aReusedCommentRowOfAWriterWithoutAPictureShowsNone() throws Exception {
        server.addComment(2001, "10001", "Lovely colour");
        server.addComment(2001, "20001", "Me too"); // no such user: no picture
        DetailActivity activity = open(item(2001), 0);
        ListView list = (ListView) activity.cycle.getCurrentView().getChildAt(0);
        // Comments are listed newest first: position 1 is 10001's comment, whose avatar loads, and
        // position 0 is that of 20001, who has none. Reusing the row of position 1 for position 0
        // must clear the avatar rather than keep the old one.
        View row = comments(activity).getView(1, null, list);
        ImageView avatar = (ImageView) row.findViewById(R.id.por);
        waitFor(() -> avatar.getDrawable() != null);
        comments(activity).getView(0, row, list);
        assertNull(avatar.getDrawable());
    }

    @Test
    public void loadsMoreCommentsFifteenAtATime() throws Exception {
        for (int i = 0; i < 20; i++)
            server.addComment(2002, "10001", "comment " + i);
        // Position 1 is goods 2002, which has 20 comments; none are loaded until the footer is
        // tapped.
        DetailActivity activity = open(catalogue(), 1);
        TextView footer = (TextView) activity.cycle.getCurrentView().findViewById(R.id.load_more);
        assertEquals("Load more comments", footer.getText().toString());
        footer.performClick();
        waitFor(() -> comments(activity).getCount() == 15);
        // The first page holds 15, newest first, so comment 19 leads; the second tap brings the
        // remaining 5, ending with comment 0 at index 19.
        assertEquals("comment 19", ((XoaComment) comments(activity).getItem(0)).getContent());
        assertEquals("Load more comments", footer.getText().toString());
        footer.performClick();
        waitFor(() -> comments(activity).getCount() == 20);
        assertEquals("comment 0", ((XoaComment) comments(activity).getItem(19)).getContent());
        assertEquals("No more comments", footer.getText().toString());
        assertEquals("All comments loaded", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) activity.cycle.getCurrentView().getChildAt(0);
        // With the item at list position 0, list position 20 shows adapter index 19, which is
        // comment 0.
        while (list.getLastVisiblePosition() < 20) // rows scrolled off are reused
            list.scrollListBy(50);
        assertEquals("comment 0", text(list.getChildAt(20 - list.getFirstVisiblePosition()), R.id.p_list_text));
    }

    @Test
    public void moreCommentsAfterASwipeGoToTheItemShown() throws Exception {
        server.addComment(2004, "10001", "on 2004");
        server.addComment(2005, "10001", "on 2005");
        DetailActivity activity = open(catalogue(), 3);
        // Position 3 is goods 2004; its one comment loads into that page's adapter.
        activity.cycle.getCurrentView().findViewById(R.id.load_more).performClick();
        waitFor(() -> comments(activity).getCount() == 1);
        swipe(activity.cycle, 400, 50);
        activity.cycle.getCurrentView().findViewById(R.id.load_more).performClick();
        // After the swipe to 2005, loaded comments must land in the new page's adapter, so it also
        // holds exactly one, the comment on 2005.
        waitFor(() -> comments(activity).getCount() == 1);
        assertEquals("on 2005", ((XoaComment) comments(activity).getItem(0)).getContent());
    }

    @Test
    public void likesTheItemAndTakesAnEarlierLikeAsLiked() throws Exception {
        PrefStore.setUid("10002");
        DetailActivity activity = open(catalogue(), 0);
        activity.findViewById(R.id.like_layout).performClick();
        // Liking as 10002 raises the count from 7 to 8, swaps in the colour icon and posts the
        // like with ctype=1.
        waitFor(() -> "8".equals(DetailActivity.getLikeCountView(activity).getText().toString()));
        assertEquals(R.drawable.bottom_like_color, shadowOf(DetailActivity.getLikeIcon(activity).getDrawable()).getCreatedFromResId());
        assertTrue(server.requests().contains("POST like?uid=10002&cid=2001&ctype=1&content=like"));

        // A fresh screen built from the catalogue starts without knowing about the like sent
        // above; the second tap must still end with the goods marked as liked and the colour icon
        // shown.
        DetailActivity again = open(catalogue(), 0); // isLike not yet known there
        again.findViewById(R.id.like_layout).performClick();
        waitFor(() -> ((XoaGoods) DetailActivity.getGoods(again).get(0)).isLiked());
        assertEquals(R.drawable.bottom_like_color, shadowOf(DetailActivity.getLikeIcon(again).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void forwardsWithATextOfAtMost140Characters() throws Exception {
        PrefStore.setUid("10002");
        DetailActivity activity = open(catalogue(), 0);
        waitFor(() -> photo(activity).getDrawable() != null);
        activity.findViewById(R.id.bottom_send).performClick();
        activity.shareWindow.getContentView().findViewById(R.id.detail_reshare_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        UserForwardActivity forward = Robolectric.buildActivity(UserForwardActivity.class, started).setup().get();
        TextView input = (TextView) forward.findViewById(R.id.message_input);
        // new char[141] holds 141 zero chars, so the replace yields 141 copies of one character,
        // one over the limit.
        input.setText(new String(new char[141]).replace('\0', '\u597d'));
        forward.findViewById(R.id.btn_forward_send).performClick();
        assertEquals("A share can be at most 140 characters", ShadowToast.getTextOfLatestToast());
        input.setText("Nice!");
        // A text within the limit is posted as a collect request, with the ! URL-encoded as %21.
        forward.findViewById(R.id.btn_forward_send).performClick();

        // The success dialog is polled for; its go_on_brower button then closes the forward
        // screen.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.go_on_brower) != null);
        assertTrue(server.requests().contains("POST collect?hostid=10002&type=1&id=2001&content=Nice%21"));
        ShadowDialog.getLatestDialog().findViewById(R.id.go_on_brower).performClick();
        assertTrue(forward.isFinishing());
    }

    @Test
    public void buyLinkOpensTheItemsShop() {
        DetailActivity activity = open(catalogue(), 0);
        // The goods_id view is the buy link; it starts BuyGoodsActivity for a result, carrying the
        // goods id and the click URL.
        activity.cycle.getCurrentView().findViewById(R.id.goods_id).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BuyGoodsActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals(2001L, buy.intent.getLongExtra("goods_id", 0));
        assertEquals(server.baseUrl() + "click/url?gid=2001", buy.intent.getStringExtra("goods_link"));
    }

    @Test
    public void savesTheImageOnce() throws Exception {
        DetailActivity activity = open(catalogue(), 0);
        waitFor(() -> photo(activity).getDrawable() != null);
        activity.findViewById(R.id.bottom_send).performClick();
        activity.shareWindow.getContentView().findViewById(R.id.detail_save_button).performClick();
        waitFor(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
        // The file lands in BitmapScaler's save directory, under a name that keeps the query part
        // of the picture address and ends in .jpg.
        assertTrue(new File(BitmapScaler.getSaveDirectory(), "goods-2001.png?w=240&h=320.jpg").exists());
        activity.findViewById(R.id.bottom_send).performClick();
        activity.shareWindow.getContentView().findViewById(R.id.detail_save_button).performClick();
        // A second save finds the picture already saved and only shows a toast.
        assertEquals("This picture is already saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullSizeImagePagesLikesSavesAndReturnsItsPosition() throws Exception {
        PrefStore.setUid("10002");
        DetailActivity activity = open(catalogue(), 0);
        waitFor(() -> photo(activity).getDrawable() != null);
        photo(activity).performClick();
        // Tapping the picture starts ImageViewActivity for a result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, started.intent).setup().get();
        RollingCycle pages = ImageViewActivity.getPageHolder(viewer);
        TextView likes = ImageViewActivity.getLikeCountView(viewer);
        waitFor(() -> ((ImageView) pages.getCurrentView().findViewById(R.id.imageViewDetail)).getDrawable() != null);
        // The viewer shows the same like count as the detail page with a " likes" suffix, and the
        // count follows swipes to the next goods.
        assertEquals("7 likes", likes.getText().toString());

        swipe(pages, 400, 50);
        assertEquals("2 likes", likes.getText().toString());
        viewer.findViewById(R.id.imageviewer_like_image).performClick();
        waitFor(() -> "3 likes".equals(likes.getText().toString()));
        // Liking in the viewer as 10002 raises 2 to 3 and shows the liked icon.
        assertEquals(R.drawable.liked, shadowOf(ImageViewActivity.getLikeIcon(viewer).getDrawable()).getCreatedFromResId());
        waitFor(() -> ((ImageView) pages.getCurrentView().findViewById(R.id.imageViewDetail)).getDrawable() != null);
        viewer.findViewById(R.id.imageviewer_save_image).performClick();
        waitFor(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));

        viewer.finish();
        // The viewer's result is handed back to the detail screen, which then jumps to index 1,
        // where the viewer was left.
        shadowOf(activity).receiveResult(started.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(1, DetailActivity.getCurrentIndex(activity));
        assertEquals("Chen Hao", text(activity.cycle.getCurrentView(), R.id.detail_name_text));
    }

    @Test
    public void sendsALoggedOutUserToLoginFirst() throws Exception {
        // No uid is set in this test, so each action that needs a user asks for a login instead.
        DetailActivity activity = open(catalogue(), 0);
        activity.findViewById(R.id.like_layout).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.meltavex.j.ui.LoginActivity", login.intent.getComponent().getClassName());
        // The like and the comment tab start the login with different request codes, 1101 and
        // 1102, and the forward screen uses 7001.
        assertEquals(1101, login.requestCode);
        activity.findViewById(R.id.comment_tab).performClick();
        assertEquals(1102, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        waitFor(() -> photo(activity).getDrawable() != null);
        activity.findViewById(R.id.bottom_send).performClick();
        activity.shareWindow.getContentView().findViewById(R.id.detail_reshare_button).performClick();
        UserForwardActivity forward = Robolectric.buildActivity(UserForwardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) forward.findViewById(R.id.message_input)).setText("Nice!");
        forward.findViewById(R.id.btn_forward_send).performClick();
        assertEquals(7001, shadowOf(forward).getNextStartedActivityForResult().requestCode);
        // None of the gated taps sent a POST.
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("POST")));
    }
}
