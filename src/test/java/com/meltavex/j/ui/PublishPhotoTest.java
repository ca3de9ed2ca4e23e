/*
 * Follows a photo from MainActivity's chooser through the effects editor, with its filters,
 * rotation and pinch crop, then through the description screen and the upload service to the
 * published post and its detail page. Native graphics are used so that real pixels can be checked.
 * photo() writes a two-coloured PNG to the cache, pickFromGallery hands it to MainActivity as a
 * gallery result and returns the intent for the editor, and touch sends multi-finger events
 * straight to a CropImageView. Other tests cover saving when the storage is gone, the arithmetic
 * of the square crop, the preview of a large photo and confirming a cancel.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.meltavex.j.R;
import com.meltavex.j.service.NotificationService;
import com.meltavex.j.service.UpLoadImageService;
import com.meltavex.j.util.ApplicationState;
import com.meltavex.j.widget.CropImageView;
import com.meltavex.j.widget.FlowView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.FilterAdapter;
import unnamed.FilterTable;
import unnamed.ImageDecoder;
import unnamed.PrefStore;

/** Publishing a photo: the chooser, the editor, the upload screen and the upload service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishPhotoTest extends StandInSupport {

    @Before
    public void nativeGraphicsFirst() throws Exception {
        // Native graphics are set up before each test, ahead of any bitmap work.
        initNativeGraphics();
    }

    /** A 160x120 photo, red above and blue below, as a file:// URI. */
    private static String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        // The clip keeps the red to rows 0 to 59, so the bottom half stays blue.
        canvas.clipRect(0, 0, 160, 60);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** Grey, give or take RGB_565's rounding. */
    private static void assertGrey(int pixel) {
        // A pixel counts as grey when its red is within 8 of both its blue and its green.
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) <= 8 && Math.abs(Color.red(pixel) - Color.green(pixel)) <= 8);
    }

    private static void logIn() {
        PrefStore.setUid("10001");
        // A stored uid and token are what the upload screen treats as logged in; without them,
        // sending starts another activity and no upload.
        AppGlobals.prefs.putString("QQ_get_RenRen_token", "token-10001");
    }

    /** The gallery's answer to MainActivity's chooser: the intent that opens the editor. */
    private static Intent pickFromGallery(String uri) {
        // Registers this service's binder for its component, so that a bind from MainActivity to
        // NotificationService gets it.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationService.class), service.onBind(null));
        HostedTabs.enable();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tab3 opens photoPopup, whose gallery button starts the picker for a result.
        main.findViewById(R.id.tab3).performClick();
        main.photoPopup.getContentView().findViewById(R.id.photo_gallery).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // Answering the picker with the photo's URI makes MainActivity start the editor for a
        // result; peeking and then clearing returns that intent and leaves the queue empty for
        // later checks.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        Intent editor = shadowOf(main).peekNextStartedActivityForResult().intent;
        shadowOf(main).clearNextStartedActivities();
        return editor;
    }

    private static void touch(CropImageView view, int action, float... xy) {
        // Coordinates come in x,y pairs, one pair per finger, so four floats make two pointers
        // with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The event has equal down and event times and zero meta, button, device, edge, source and
        // flag values, and it goes to onTouchEvent directly, without view dispatch.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void chooserOpensTheEditorWithTheCameraPhotoOrTheGalleryOne() throws Exception {
        String uri = photo();
        Intent editor = pickFromGallery(uri);
        assertEquals(EffectsPreviewActivity.class.getName(), editor.getComponent().getClassName());
        // The gallery path passes the URI string on as imagepath, with called_by set to 1.
        assertEquals(uri, editor.getStringExtra("imagepath"));
        assertEquals(1, editor.getIntExtra("called_by", 0));

        HostedTabs.enable();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        main.photoPopup.getContentView().findViewById(R.id.photo_camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera result carries no data, so the editor's path must come from the EXTRA_OUTPUT
        // URI that was handed to the camera.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), shadowOf(main).getNextStartedActivity().getStringExtra("imagepath"));
    }

    @Test
    public void galleryPhotoIsFilteredRotatedCroppedDescribedAndPublished() throws Exception {
        EffectsPreviewActivity editor = Robolectric.buildActivity(EffectsPreviewActivity.class, pickFromGallery(photo())).setup().get();
        GridView grid = (GridView) editor.findViewById(R.id.effects_list);
        FilterAdapter adapter = (FilterAdapter) grid.getAdapter();
        editor.findViewById(R.id.pic_filter).performClick();
        // The filter thumbnails are made in the background, so the test waits until there is one
        // for each adapter item.
        waitFor(() -> adapter.filterBitmaps.size() == adapter.getCount());
        // Thumbnail 13 is sampled at (5, 5), in the red half, where grey shows that the colour was
        // removed.
        assertGrey(((Bitmap) adapter.filterBitmaps.get(13)).getPixel(5, 5));
        // 老照片 (effect 10) shows its own tones over the original's blue.
        Bitmap original = (Bitmap) adapter.filterBitmaps.get(0), oldPhoto = (Bitmap) adapter.filterBitmaps.get(10);
        int[] toned = new int[1];
        // Running filters[9] over the original's pixel near the blue bottom edge must give the
        // same blue level as thumbnail 10, within 8.
        ImageDecoder.applyFilter(new int[] {original.getPixel(5, original.getHeight() - 5)}, toned, FilterTable.filters[9]);
        assertEquals(Color.blue(toned[0]), Color.blue(oldPhoto.getPixel(5, oldPhoto.getHeight() - 5)), 8);

        // 黑白, then a quarter turn, then a pinch that takes 50 pixels off each side of the crop.
        grid.performItemClick(adapter.getView(1, null, grid), 1, 13);
        waitFor(() -> !EffectsPreviewActivity.isBusy(editor));
        // Grey at (10, 10), in the red half, shows that the chosen effect was applied to the full
        // bitmap.
        assertGrey(EffectsPreviewActivity.getBitmap(editor).getPixel(10, 10));
        editor.findViewById(R.id.pic_rotator).performClick();
        // A quarter turn makes the 160x120 photo 120 pixels wide.
        assertEquals(120, EffectsPreviewActivity.getBitmap(editor).getWidth());
        CropImageView crop = (CropImageView) editor.findViewById(R.id.camera_preview_img);
        touch(crop, MotionEvent.ACTION_DOWN, 10, 10);
        // The second finger's down carries pointer index 1 in the action bits.
        touch(crop, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 10, 110, 110);
        // Moving that finger from (110, 110) to (60, 60) closes its gap to the first finger from
        // 100 to 50 pixels on each axis.
        touch(crop, MotionEvent.ACTION_MOVE, 10, 10, 60, 60);
        touch(crop, MotionEvent.ACTION_UP, 10, 10);
        editor.findViewById(R.id.preview_ok_img).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent describe = shadowOf(editor).getNextStartedActivity();
        // The saved crop is 70 pixels wide: the rotated width of 120 less 50.
        assertEquals(70, BitmapFactory.decodeStream(new FileInputStream(describe.getStringExtra("imagepath"))).getWidth());

        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class, describe).setup().get();
        assertEquals(0, Color.alpha(UploadImageActivity.getPreviewBitmap(upload).getPixel(0, 0)));
        // Robolectric tracks focus separately, so the description field is marked as focused
        // before typing.
        shadowOf(upload).setCurrentFocus(UploadImageActivity.getDescriptionInput(upload));
        UploadImageActivity.getDescriptionInput(upload).setText("My new bag");
        // Ten characters typed leave the counter at 130, a countdown from 140.
        assertEquals("130", UploadImageActivity.getCountLabel(upload).getText().toString());
        upload.findViewById(R.id.btn_om_send).performClick();
        // With no uid or token stored, sending starts an activity for a result with code 3001
        // instead of the upload.
        assertEquals(3001, shadowOf(upload).getNextStartedActivityForResult().requestCode);
        shadowOf(upload).clearNextStartedActivities();

        logIn();
        // Clearing the started services makes the upload job the next service in the queue.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        upload.findViewById(R.id.btn_om_send).performClick();
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(1, job.getIntExtra("upload_category", 0));
        // The upload job runs synchronously here; it posts the photo to the server and brings
        // MainActivity back at page_index 5.
        Robolectric.buildIntentService(UpLoadImageService.class, job).create().handleIntent();
        waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, ApplicationState.getGlobalBundle().getInt("page_index"));

        JSONObject post = server.posts().get(0);
        assertEquals("10001", post.getString("uid"));
        assertEquals("My new bag", post.getString("content"));
        Bitmap published = BitmapFactory.decodeStream(new URL(post.getString("pic")).openStream());
        assertEquals(70, published.getWidth());
        // The published photo is the rotated 120x160 less 50 in each direction, giving 70 by 110,
        // and it is still grey from the effect.
        assertEquals(110, published.getHeight());
        assertGrey(published.getPixel(5, 5));

        // Its detail page, opened from the user's shares, shows its largest size.
        ShareActivity shares = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("uid", "10001").putExtra("own_profile", true)).setup().get();
        // The shares screen is opened as the owner's own profile, and the new post must be its
        // only tile.
        waitFor(() -> ShareActivity.getWaterfall(shares).getItemCount() == 1);
        FlowView.getImageView(tile(ShareActivity.getWaterfall(shares), 0)).performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(shares).getNextStartedActivity()).setup().get();
        ImageView photo = (ImageView) detail.cycle.getCurrentView().findViewById(R.id.detail_image);
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(70, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aPhotoThatCantBeWrittenIsNotPassedOn() throws Exception {
        EffectsPreviewActivity editor = Robolectric.buildActivity(EffectsPreviewActivity.class, pickFromGallery(photo())).setup().get();
        File dir = new File(PrefStore.getCurrentDir());
        // The files are deleted first because File.delete fails on a directory that is not empty.
        for (File f : dir.listFiles()) f.delete();
        assertTrue(dir.delete()); // the storage went away
        editor.findViewById(R.id.preview_ok_img).performClick();
        waitFor(() -> ShadowToast.showedToast(editor.getString(R.string.image_unavailable)));
        // The failure must be reported as unavailable and not as too large, and the editor must
        // open nothing.
        assertFalse(ShadowToast.showedToast(editor.getString(R.string.image_too_large)));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aSquareCropFollowsTheChangeInTheFingersDistance() {
        CropImageView crop = new CropImageView(RuntimeEnvironment.getApplication(), null);
        crop.squareCrop = true;
        crop.setImageBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        touch(crop, MotionEvent.ACTION_DOWN, 100, 100);
        touch(crop, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 220, 260);
        // The fingers close from 200 to 100 pixels apart: the square loses 100.
        touch(crop, MotionEvent.ACTION_MOVE, 100, 100, 160, 180);
        // cropWidth and cropHeight are static, so they hold the values of the last crop view that
        // changed them.
        assertEquals(300, CropImageView.cropWidth, 0.5);
        assertEquals(300, CropImageView.cropHeight, 0.5);
    }

    @Test
    public void aLargePhotosPreviewFillsItsBox() throws Exception {
        // 400x300 of noise: a PNG of several times 80 KB, which the screen decodes smaller again.
        int[] pixels = new int[400 * 300];
        // A fixed seed gives the same noise on every run, and noise compresses poorly, which keeps
        // the PNG large.
        Random random = new Random(1);
        // OR-ing with 0xff000000 sets the alpha to 0xff, so every pixel is opaque.
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = random.nextInt() | 0xff000000;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file must be over 160 KB, twice 80 KB, for the test to cover the smaller decode.
        assertTrue(file.length() > 2 * 80 * 1024);
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class,
                new Intent().putExtra("imagepath", file.getPath())).setup().get();
        // The box is 200x150, half the photo's size.
        assertEquals(200, UploadImageActivity.getPreviewBitmap(upload).getWidth(), 2);
        assertEquals(150, UploadImageActivity.getPreviewBitmap(upload).getHeight(), 2);
    }

    @Test
    public void cancellingTheDescriptionAsksFirst() throws Exception {
        // Here imagepath is a plain file path, taken from the URI that photo() returns.
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class,
                new Intent().putExtra("imagepath", Uri.parse(photo()).getPath())).setup().get();
        upload.findViewById(R.id.btn_om_cancel).performClick();
        // Cancel only opens a confirmation dialog, and the screen stays open until confirm_ok is
        // tapped.
        assertTrue(!upload.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        assertTrue(upload.isFinishing());
    }
}
