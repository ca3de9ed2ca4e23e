/*
 * Checks the GIF viewer in three ways: it loads an animated GIF from a URL on the test server,
 * saves it once and refuses a second save; it fails both the load and the save for an image that
 * is not there; and it decodes the same frames from a stream that returns only a few bytes per
 * read. The activity gets its URL through the image_url extra, and waitFor polls until the
 * background work shows in the view or in the latest toast.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.meltavex.j.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.BitmapScaler;
import unnamed.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class GifImageViewActivityTest extends StandInSupport {

    @Test
    public void playsTheGifAndSavesIt() throws Exception {
        Intent intent = new Intent().putExtra("image_url", server.baseUrl() + "img/dance.gif");
        GifImageViewActivity activity = Robolectric.buildActivity(GifImageViewActivity.class, intent).setup().get();
        ImageView view = GifImageViewActivity.getImageView(activity);
        waitFor(() -> view.getDrawable() instanceof GifDrawable);
        // The cast holds because GifDrawable is an AnimationDrawable, and more than one frame
        // shows that the file was decoded as an animation and not as a still.
        assertTrue(((AnimationDrawable) view.getDrawable()).getNumberOfFrames() > 1);
        assertFalse(activity.progressDialog.isShowing());

        activity.findViewById(R.id.imageviewer_linearlayout_save).performClick();
        waitFor(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(BitmapScaler.getSaveDirectory(), "dance.gif").exists());
        // A second save under the same file name is refused as already saved.
        activity.findViewById(R.id.imageviewer_linearlayout_save).performClick();
        assertEquals("This picture is already saved", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.imageviewer_linearlayout_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingAGifThatDidNotLoadFails() throws Exception {
        // The none/ path gives a URL that fails to load, so the later save has nothing to write.
        Intent intent = new Intent().putExtra("image_url", server.baseUrl() + "none/dance.gif");
        GifImageViewActivity activity = Robolectric.buildActivity(GifImageViewActivity.class, intent).setup().get();
        waitFor(() -> "Failed to load, please try again".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.imageviewer_linearlayout_save).performClick();
        waitFor(() -> "Failed to save image".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void decodesAGifFromAStreamThatReadsInPieces() throws Exception {
        byte[] gif = new URL(server.baseUrl() + "img/dance.gif").openStream().readAllBytes();
        ByteArrayInputStream network = new ByteArrayInputStream(gif) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Caps every read at two bytes, so the decoder has to keep reading until each
                // block is complete, and the frame count must still match a decode of the whole
                // array.
                return super.read(b, off, Math.min(len, 2));
            }
        };
        assertEquals(new GifDrawable(new ByteArrayInputStream(gif)).getNumberOfFrames(), new GifDrawable(network).getNumberOfFrames());
    }
}
