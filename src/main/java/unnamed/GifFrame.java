/*
 * Node of a singly linked frame list holding one composited bitmap, its delay in milliseconds and
 * the next frame.
 */
package unnamed;

import android.graphics.Bitmap;

public final class GifFrame {
  public Bitmap bitmap;
  public int delay;
  public GifFrame next = null;

  public GifFrame(Bitmap bitmap, int delay) {
    this.bitmap = bitmap;
    this.delay = delay;
  }
}
