/*
 * Applies the chosen effect to the full-size image off the main thread. It decodes the image at
 * the screen's current rotation, runs the effect over its pixels and stores the result as the
 * screen's bitmap. It then sends message 0 so the UI handler shows the result; running out of
 * memory sends message 2 instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.meltavex.j.ui.EffectsPreviewActivity;

public final class ImageProcessTask
    implements Runnable
{
    final EffectsPreviewActivity activity;
    /**
     * Fixed at construction, so a later choice on the screen does not change a task that is
     * already running.
     */
    private final int effectId;
    
    public ImageProcessTask(EffectsPreviewActivity activity, int effectId)
    {
        this.activity = activity;
        this.effectId = effectId;
    }

    public final void run()
    {
        try
        {
            // Path and rotation are each read once, when the task starts.
            String imagePath = EffectsPreviewActivity.getImagePath(activity);
            int rotation = EffectsPreviewActivity.getRotation(activity);
            Log.d("ImageProcessor", "process " + imagePath);
            // The image is decoded again from its path instead of taken from the current bitmap,
            // so each effect starts from the original and effects do not stack.
            Bitmap bitmap = ImageDecoder.decodeBitmap(activity, imagePath, rotation);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixels[] = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // The source is recycled as soon as its pixels are copied, so it and the result bitmap
            // are not both held at once.
            bitmap.recycle();
            int filtered[] = new int[pixels.length];
            switch (effectId)
            {
            case 0:
                // Effect 0 uses the decoded pixels unchanged.
                filtered = pixels;
                break;

            case 1:
                // Ids 1 to 12 map to FilterTable.filters[id - 1], so id 12 uses filters[11].
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[0]);
                break;

            case 2:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[1]);
                break;

            case 3:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[2]);
                break;

            case 4:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[3]);
                break;

            case 5:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[4]);
                break;

            case 6:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[5]);
                break;

            case 7:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[6]);
                break;

            case 8:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[7]);
                break;

            case 9:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[8]);
                break;

            case 10:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[9]);
                break;

            case 11:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[10]);
                break;

            case 12:
                ImageDecoder.applyFilter(pixels, filtered, FilterTable.filters[11]);
                break;

            case 13:
                // Ids 13 to 17 call separate routines, and 14 to 17 also need the width and
                // height.
                ImageDecoder.applyBlackAndWhite(pixels, filtered);
                break;

            case 14:
                ImageDecoder.applyLighting(pixels, filtered, width, height);
                break;

            case 15:
                ImageDecoder.applySepia(pixels, filtered, width, height);
                break;

            case 16:
                ImageDecoder.applyOilPainting(pixels, filtered, width, height);
                break;

            case 17:
                ImageDecoder.applyScanLines(pixels, filtered, width, height);
                break;

            // Unknown ids give an all-black image from the zero-filled output.
            default:
                break;
            }
            // RGB_565 keeps 16 bits per pixel and no alpha, half the memory of an ARGB_8888 bitmap
            // of the same size.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result.setPixels(filtered, 0, width, 0, 0, width, height);
            // The bitmap is stored before the message is sent, so the handler's case 0 finds the
            // new image.
            EffectsPreviewActivity.setBitmap(activity, result);
            EffectsPreviewActivity.getUiHandler(activity).sendEmptyMessage(0);
        }
        catch (OutOfMemoryError e)
        {
            AppLog.error("EffectsPreviewActivity", e.getMessage());
            // Only OutOfMemoryError is caught; message 2 shows the error toast and dismisses the
            // dialog.
            EffectsPreviewActivity.getUiHandler(activity).sendEmptyMessage(2);
        }
    }
}
