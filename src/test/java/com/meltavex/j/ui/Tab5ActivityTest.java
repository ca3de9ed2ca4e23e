/*
 * Robolectric tests of the me tab, page 5 of MainActivity, after the login that the @Before method
 * runs. They cover the header counts, switching among the four lists, a new avatar through
 * gallery, editor and upload service, logging out, the tip bar, and each list's loading and
 * clicks. logIn clicks the tab, which starts LoginActivity for a result, then drives that login
 * and keeps the uid it stores. Tests seed the server directly or through call, and openTab5
 * resumes MainActivity onto page 5. deliver hands activity results to the hosted tab, and started
 * reads the starts recorded on the application, so it sees those from any nested activity.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.ComponentCaller;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.service.NotificationService;
import com.meltavex.j.service.UpLoadImageService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import unnamed.LiveFeedItem;
import unnamed.PrefStore;

/** The me tab, page 5 of MainActivity, for a user logged in through LoginActivity, and its four lists. */
@RunWith(RobolectricTestRunner.class)
public class Tab5ActivityTest extends StandInSupport {

    /**
     * Kept so tests can pause, resume and send new intents to the same MainActivity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The logged-in user's id, read after the login and used to seed the server.
     */
    private String uid;

    @Before
    public void logIn() throws Exception {
        initNativeGraphics();
        HostedTabs.enable();
        NotificationService service = Robolectric.setupService(NotificationService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // While logged out, the tab click starts LoginActivity for a result; that intent builds
        // the login below.
        controller.get().findViewById(R.id.tab5).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(controller.get()).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText("amy");
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret");
        login.findViewById(R.id.login_button).performClick();
        // Waiting for the finish means the login round trip is done before the uid is read.
        waitFor(login::isFinishing);
        uid = PrefStore.getUid();
    }

    private void call(String path) throws Exception {
        // Only the request's effect on the server matters; the body is closed unread, and an error
        // status makes openStream throw, which fails the test.
        new URL(server.baseUrl() + path).openStream().close();
    }

    /** Back on the main screen, which shows page 5 as LoginActivity left it. */
    private Tab5Activity openTab5() {
        // Pausing and then resuming makes MainActivity take up page 5 again; idling runs what the
        // resume posts.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return (Tab5Activity) controller.get().getLocalActivityManager().getActivity("Tab5Activity");
    }

    /** A result for the tab, delivered as a phone does: to MainActivity under the tab's id. */
    private void deliver(int requestCode, int resultCode, Intent data) {
        // dispatchActivityResult is not public, so it is called by reflection with its full
        // parameter list; the who string is the tab's id, and the caller is null.
        ReflectionHelpers.callInstanceMethod(controller.get(), "dispatchActivityResult", from(String.class, "Tab5Activity"),
                from(int.class, requestCode), from(int.class, resultCode), from(Intent.class, data),
                from(ComponentCaller.class, null), from(String.class, "ACTIVITY_RESULT"));
    }

    private static Activity list(Tab5Activity tab5) {
        // The list activity now shown inside the tab, such as LiveActivity or ShareActivity.
        return tab5.getLocalActivityManager().getCurrentActivity();
    }

    private static Intent started() {
        // Each call takes the next start recorded on the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void headerShowsTheProfileAndListsSwitchByButtonAndSwipe() throws Exception {
        // 10002 following amy makes the one fan.
        server.addFollow("10002", uid);
        // Three messages to amy, two from 10001 and one from 10002, make the count 3.
        for (String from : new String[] {"10001", "10002", "10001"}) call("msg/send?hostid=" + from + "&to=" + uid + "&content=hi");
        long hat = server.addGoods(new JSONObject().put("type", 1).put("name", "hat").put("ownerId", uid));
        server.addComment(hat, "10001", "nice");
        server.addComment(hat, uid, "thanks");
        // Comments to me also lists an answer to amy's comment on another's item.
        call("comment?uid=10002&eid=2001&content=same&cid=" + server.addComment(2001, uid, "where from?").getLong("id"));
        Tab5Activity tab5 = openTab5();
        waitFor(() -> "amy".equals(Tab5Activity.getNameText(tab5).getText().toString()));
        assertEquals("1", Tab5Activity.getFansCountText(tab5).getText().toString());
        assertEquals("3", Tab5Activity.getMessageCountText(tab5).getText().toString());
        assertEquals("2", Tab5Activity.getCommentCountText(tab5).getText().toString());
        assertTrue(list(tab5) instanceof LiveActivity);
        tab5.findViewById(R.id.share_btn).performClick();
        assertTrue(list(tab5) instanceof ShareActivity);
        // A swipe from x 20 to x 460 moves right, from the shares to the likes; the two swipes
        // left then pass the shares and come back to the live feed.
        swipe(tab5.getWindow().getDecorView(), 20, 460);
        assertTrue(list(tab5) instanceof LikeActivity);
        swipe(tab5.getWindow().getDecorView(), 460, 20);
        swipe(tab5.getWindow().getDecorView(), 460, 20);
        assertTrue(list(tab5) instanceof LiveActivity);
        assertEquals(1, Tab5Activity.getActiveTab(tab5));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.bottom).getVisibility());

        tab5.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
        tab5.findViewById(R.id.comment_me_button).performClick();
        assertEquals(CommentMeActivity.class.getName(), started().getComponent().getClassName());
        tab5.findViewById(R.id.message_button).performClick();
        // The message screen gets amy's own uid under "UID".
        assertEquals(uid, started().getStringExtra("UID"));
        tab5.findViewById(R.id.avatar_view).performClick();
        // The avatar click shows MainActivity's photoPopup, not a view inside the tab.
        assertTrue(controller.get().photoPopup.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarTakesANewHeadPictureFromTheGalleryThroughTheEditorAndTheUpload() throws Exception {
        Tab5Activity tab5 = openTab5();
        MainActivity main = controller.get();
        // The user's info must be loaded before the avatar is changed.
        waitFor(() -> tab5.userInfo != null);
        // A 160 by 120 all-red PNG in the cache dir is the picture the gallery returns.
        Bitmap red = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tab5.findViewById(R.id.avatar_view).performClick();
        main.photoPopup.getContentView().findViewById(R.id.photo_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // The gallery's result goes back with the file's Uri, under the request code MainActivity
        // used.
        deliver(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, edit.intent.getIntExtra("called_by", 0));
        // The editor is built from the started intent and confirmed; its result code and intent
        // are then passed back as the edit result.
        EffectsPreviewActivity editor = Robolectric.buildActivity(EffectsPreviewActivity.class, edit.intent).setup().get();
        editor.findViewById(R.id.preview_ok_img).performClick();
        waitFor(editor::isFinishing);
        // Cleared so the next started service is the one the edit result starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        deliver(edit.requestCode, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // handleIntent runs the upload on this thread, and idling then delivers what it posts to
        // the main looper.
        Robolectric.buildIntentService(UpLoadImageService.class, job).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        String portrait = server.user(uid).getJSONArray("pictures").getString(2); // the small size, as the app takes it
        assertEquals(portrait, PrefStore.getPortrait());
        // The served portrait is decoded and its pixel (5,5) must be red, which holds for any
        // picture scaled from the all-red one.
        assertEquals(Color.RED, BitmapFactory.decodeStream(new URL(portrait).openStream()).getPixel(5, 5));
        ImageView avatar = Tab5Activity.getAvatarView(tab5);
        // The avatar view's bitmap must also turn red once its load has run.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(5, 5) == Color.RED);
    }

    @Test
    public void loggingOutInSettingsBringsBackTheHomeTabWithItsBar() throws Exception {
        openTab5().findViewById(R.id.settings_button).performClick();
        // MainActivity is paused while SettingsActivity is in front, as on a phone.
        controller.pause();
        Robolectric.buildActivity(SettingsActivity.class, started()).setup().get().findViewById(R.id.logout_row).performClick();
        // The logout's start is delivered to the same MainActivity as a new intent, and then it
        // resumes.
        controller.newIntent(started()).resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After logout MainActivity shows page 1, Tab1Activity, with the bottom bar shown.
        assertTrue(controller.get().getLocalActivityManager().getCurrentActivity() instanceof Tab1Activity);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void tipBarHidesAfterFiveSecondsAndIsNotShownAgain() throws Exception {
        Tab5Activity tab5 = openTab5();
        assertEquals(View.VISIBLE, Tab5Activity.getTipLayout(tab5).getVisibility());
        // 5.2 s is just over the five seconds; idling then runs the hide.
        Thread.sleep(5200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, Tab5Activity.getTipLayout(tab5).getVisibility());
        // A fresh Tab5Activity starts with the tip hidden, so the fact that it was shown outlives
        // the instance.
        Tab5Activity again = Robolectric.buildActivity(Tab5Activity.class).setup().get();
        assertEquals(View.INVISIBLE, Tab5Activity.getTipLayout(again).getVisibility());
    }

    @Test
    public void liveFeedShowsFollowedPostsPagesAndOpensItemsAndProfiles() throws Exception {
        server.addFollow(uid, "10002");
        for (int i = 0; i < 21; i++) {
            // Even i collects 2001 and odd i collects 2002, 11 and 10 of them; the last, look20,
            // is on 2001.
            call("collect?hostid=10002&type=1&id=" + (i % 2 == 0 ? 2001 : 2002) + "&content=look" + i);
        }
        LiveActivity live = (LiveActivity) list(openTab5());
        waitFor(() -> LiveActivity.getItems(live) != null);
        // One page holds 20, so the footer refresh fetches the 21st.
        assertEquals(20, LiveActivity.getItems(live).size());
        live.onFooterRefresh();
        waitFor(() -> LiveActivity.getItems(live).size() == 21);
        ListView rows = live.getListView();
        // Row 0 is the newest post, i = 20, so it shows 2001's counts.
        View first = LiveActivity.getAdapter(live).getView(0, null, rows);
        assertEquals("Chen Hao", ((TextView) first.findViewById(R.id.feed_title_text)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.feed_content_text)).getText().toString().endsWith("look20"));
        assertEquals("7", ((TextView) first.findViewById(R.id.like_count)).getText().toString()); // 2001's likes
        assertEquals("0", ((TextView) first.findViewById(R.id.list_item_fans)).getText().toString()); // its comments

        // Cleared so the check below shows that the row click filled it.
        DetailActivity.goodsList = null;
        rows.performItemClick(first, 0, 0);
        assertEquals(DetailActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(2001, ((XoaGoods) DetailActivity.goodsList.get(0)).getId());
        first.findViewById(R.id.feed_avatar_image).performClick();
        Intent profile = started();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("uid"));
    }

    /** Each live row on screen shows its own avatar and photo, or (unless loaded) the layout's placeholders. */
    private static boolean ownPictures(LiveActivity live, boolean loaded) {
        ListView rows = live.getListView();
        // Bounded by the rows on screen and by the items from the first visible position on, so a
        // row past the data, such as a footer, is skipped; with 20 items, the first visible at 15
        // and 8 rows shown, 5 rows are checked.
        for (int i = 0; i < Math.min(rows.getChildCount(), LiveActivity.getItems(live).size() - rows.getFirstVisiblePosition()); i++) {
            LiveFeedItem item = (LiveFeedItem) LiveActivity.getItems(live).get(rows.getFirstVisiblePosition() + i);
            ImageView avatar = rows.getChildAt(i).findViewById(R.id.feed_avatar_image), photo = rows.getChildAt(i).findViewById(R.id.feed_photo_image);
            // A row fails when a picture shows neither its own URL nor, while loading is not yet
            // required, the layout's default drawable; a picture left over from another row
            // therefore fails at any time.
            if (!shows(avatar, item.actorPic) && (loaded || shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.feed_default_avatar)
                    || !shows(photo, item.picUrl) && (loaded || shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.flow_image_placeholder))
                return false;
        }
        return true;
    }

    @Test
    @Config(qualifiers = "h1400dp")
    public void liveRowsShowTheirOwnPicturesWhileScrolledAndAfter() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Each friend has an avatar and a bag picture with the index in the URL, so no two
            // rows use the same picture.
            String friend = server.addUser(new JSONObject().put("name", "Friend " + i)
                    .put("pictures", new JSONArray().put(server.baseUrl() + "img/friend-" + i + ".png")));
            server.addFollow(uid, friend);
            long bag = server.addGoods(new JSONObject().put("type", 1).put("name", "bag " + i).put("ownerId", friend)
                    .put("picUrl", server.baseUrl() + "img/bag-" + i + ".png"));
            call("collect?hostid=" + friend + "&type=1&id=" + bag + "&content=look");
        }
        LiveActivity live = (LiveActivity) list(openTab5());
        waitFor(() -> LiveActivity.getItems(live) != null);
        for (int step = 0; step < 12; step++) {
            // Six pulls from y 400 to 40 scroll down, then six from 40 to 400 scroll back; after
            // each pull, every row on screen must show its own picture or a placeholder.
            pull(live.getListView(), step < 6 ? 400 : 40, step < 6 ? 40 : 400);
            assertTrue(ownPictures(live, false));
        }
        // At the end each row must show its own pictures, and placeholders are no longer allowed.
        waitFor(() -> ownPictures(live, true));
    }

    @Test
    public void sharesListTheUsersPostsAndAPrivateUsersShowThePrivacyText() throws Exception {
        // 2002 is shared first and 2001 second, so the newer one, 2001, comes first.
        call("collect?hostid=" + uid + "&type=1&id=2002&content=mine");
        call("collect?hostid=" + uid + "&type=1&id=2001&content=mine%20too");
        Tab5Activity tab5 = openTab5();
        tab5.findViewById(R.id.share_btn).performClick();
        ShareActivity shares = (ShareActivity) list(tab5);
        waitFor(() -> ShareActivity.getWaterfall(shares).getGoodsList() != null);
        assertEquals(2001, ((XoaGoods) ShareActivity.getWaterfall(shares).getGoodsList().get(0)).getId());
        assertEquals(2, ShareActivity.getWaterfall(shares).getItemCount());
        // A new share (as after forwarding or uploading) shows when the tab comes back.
        call("collect?hostid=" + uid + "&type=1&id=2002&content=again");
        // With the share index set, the pause and resume bring the tab back on a rebuilt shares
        // list that holds the new share.
        Tab5Activity.setShareTabIndex();
        controller.pause().resume();
        ShareActivity rebuilt = (ShareActivity) list(tab5);
        waitFor(() -> ShareActivity.getWaterfall(rebuilt).getItemCount() == 3);

        server.addUser(new JSONObject().put("uid", "10003").put("name", "Wu").put("privateShares", true));
        ShareActivity other = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("uid", "10003").putExtra("own_profile", false)).setup().get();
        // For user 10003, whose privateShares is set, the footer shows with the next-page string.
        waitFor(() -> ShareActivity.getFooterView(other).getVisibility() == View.VISIBLE);
        assertEquals(other.getString(R.string.pull_to_load_next_page),
                ((TextView) ShareActivity.getFooterView(other).findViewById(R.id.tvwaittip)).getText().toString());
    }

    @Test
    public void likesListTheLikedGoodsAndPageByTheLastId() throws Exception {
        for (int i = 0; i < 16; i++) {
            long id = server.addGoods(new JSONObject().put("type", 1).put("name", "goods " + i)
                    .put("picUrl", server.baseUrl() + "img/g" + i + ".png").put("picWidth", 100).put("picHeight", 100));
            call("like?uid=" + uid + "&ctype=1&cid=" + id);
        }
        Tab5Activity tab5 = openTab5();
        tab5.findViewById(R.id.like_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LikeActivity likes = (LikeActivity) list(tab5);
        // 16 liked goods: a first page of 15, then loadMore adds the last one, and that page,
        // shorter than 15, ends the loading.
        assertEquals(15, LikeActivity.getWaterfall(likes).getItemCount());
        LikeActivity.loadMore(likes);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, LikeActivity.getWaterfall(likes).getItemCount());
        assertFalse(LikeActivity.getWaterfall(likes).canLoadMore());
    }

    @Test
    public void anotherUsersLikeListShowsTheGoodsTheyLike() throws Exception {
        call("like?uid=10002&ctype=1&cid=2001");
        // Another user's likes: uid 10002 and own_profile false; the single liked goods, 2001, is
        // listed.
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class,
                new Intent().putExtra("uid", "10002").putExtra("own_profile", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LikeActivity.getWaterfall(likes).getItemCount());
        assertEquals(2001, ((XoaGoods) LikeActivity.getWaterfall(likes).getGoodsList().get(0)).getId());
    }

    @Test
    public void followListShowsTheUsersFollowedAndARowOpensTheirProfile() throws Exception {
        server.addFollow(uid, "10002");
        server.addFollow(uid, "10001");
        Tab5Activity tab5 = openTab5();
        tab5.findViewById(R.id.focus_btn).performClick();
        FocusActivity focus = (FocusActivity) list(tab5);
        waitFor(() -> FocusActivity.getAdapter(focus) != null);
        // Both followed users are listed, and the footer shows list_no_more.
        assertEquals(2, FocusActivity.getAdapter(focus).getCount());
        assertEquals(View.VISIBLE, FocusActivity.getFooterView(focus).getVisibility());
        assertEquals(focus.getString(R.string.list_no_more),
                ((TextView) FocusActivity.getFooterView(focus).findViewById(R.id.empty_reason)).getText().toString());
        ListView rows = FocusActivity.getListView(focus);
        // A click on position 0 opens the profile of 10002, the first user followed.
        rows.performItemClick(null, 0, 0);
        Intent profile = started();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("uid"));
    }
}
