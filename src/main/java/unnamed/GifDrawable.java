/*
 * Builds a looping AnimationDrawable from a GIF stream by running a GifDecoder in the constructor
 * and acting as its listener. Per-frame counts are ignored; the final onValue(-1) walks the
 * decoder's frame list and adds each frame's bitmap with its delay.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public final class GifDrawable extends AnimationDrawable implements ValueListener {

  private GifDecoder decoder = null;
  private Bitmap currentFrameBitmap = null;

  public GifDrawable(InputStream input) {
    try {
       if (null != this.decoder) {
         this.decoder.recycle();
         this.decoder = null;
       }

       // The field is set before run() because onValue reads this.decoder during the decode.
       this.decoder = new GifDecoder(input, this);

       // Decoding runs synchronously on the calling thread, so the constructor returns only after
       // all frames are built.
       decoder.run();

    } catch (Exception e) {
       e.printStackTrace();
    }
  }

  @Override
  public final void onValue(int value) {
    // Only the final -1 builds the animation; with no frames decoded the loop adds nothing.
    if (value == -1) {
      for (int i = 0; i < decoder.frameCount; i++) {
        // walk the decoder's frame list, starting over at the first frame when the end is reached
        GifFrame frame;
        if (!decoder.playbackStarted) {
          decoder.playbackStarted = true;
          frame = decoder.firstFrame;
        } else {
          // decode() sets status to 1, -1 or 2 before calling onValue(-1), so at this point the
          // step that wraps to firstFrame after the last frame is taken.
          if (decoder.status == 0) {
            if (decoder.currentFrame.next != null) {
              decoder.currentFrame = decoder.currentFrame.next;
            }
          } else {
            decoder.currentFrame = decoder.currentFrame.next;
            if (decoder.currentFrame == null) {
              decoder.currentFrame = decoder.firstFrame;
            }
          }
          frame = decoder.currentFrame;
        }
        currentFrameBitmap = frame.bitmap;
        addFrame(new BitmapDrawable(currentFrameBitmap), frame.delay);
      }

      // Playback repeats without end instead of stopping after one pass.
      setOneShot(false /* infinite loop */);
      setVisible(true, true);
    }
  }

  @Override
  public final void draw(Canvas canvas) {
    super.draw(canvas);
    // start() is called on every draw, so the animation begins once the drawable is first drawn.
    this.start();
  }

}
