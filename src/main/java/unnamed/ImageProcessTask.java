package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.meltavex.j.ui.EffectsPreviewActivity;

/**
 * Decodes the full image at the current rotation, applies one effect and stores the result as the
 * activity's bitmap.
 */
public final class ImageProcessTask
    implements Runnable
{
    final EffectsPreviewActivity activity;
    private final int effectIndex;
    
    public ImageProcessTask(EffectsPreviewActivity effectspreviewactivity, int i)
    {
        activity = effectspreviewactivity;
        effectIndex = i;
    }

    public final void run()
    {
        try
        {
            // Takes the rotation when the task runs, so a rotation made later needs a new task.
            String s = EffectsPreviewActivity.getImagePath(activity);
            EffectsPreviewActivity effectspreviewactivity = activity;
            EffectsPreviewActivity effectspreviewactivity1 = activity;
            int i = EffectsPreviewActivity.getRotation(activity);
            int j = effectIndex;
            Log.d("ImageProcessor", (new StringBuilder("process ")).append(s).toString());
            Bitmap bitmap = ImageDecoder.decodeBitmap(effectspreviewactivity1, s, i);
            int k = bitmap.getWidth();
            int l = bitmap.getHeight();
            int ai[] = new int[k * l];
            bitmap.getPixels(ai, 0, k, 0, 0, k, l);
            // The decoded bitmap is freed as soon as its pixels are copied, which lowers peak
            // memory before the output array is made.
            bitmap.recycle();
            // At full size both int arrays take 4 bytes per pixel each, e.g. 8 MP needs about 64
            // MB, which is why out-of-memory is caught below.
            int ai1[] = new int[ai.length];
            switch (j)
            {
            case 0: // '\0'
                // Effect 0 shares the source array and copies nothing.
                ai1 = ai;
                break;

            case 1: // '\001'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[0]);
                break;

            case 2: // '\002'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[1]);
                break;

            case 3: // '\003'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[2]);
                break;

            case 4: // '\004'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[3]);
                break;

            case 5: // '\005'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[4]);
                break;

            case 6: // '\006'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[5]);
                break;

            case 7: // '\007'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[6]);
                break;

            case 8: // '\b'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[7]);
                break;

            case 9: // '\t'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[8]);
                break;

            case 10: // '\n'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[9]);
                break;

            case 11: // '\013'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[10]);
                break;

            case 12: // '\f'
                ImageDecoder.applyFilter(ai, ai1, FilterTable.filters[11]);
                break;

            case 13: // '\r'
                ImageDecoder.applyBlackAndWhite(ai, ai1);
                break;

            case 14: // '\016'
                ImageDecoder.applyLighting(ai, ai1, k, l);
                break;

            case 15: // '\017'
                ImageDecoder.applySepia(ai, ai1, k, l);
                break;

            case 16: // '\020'
                ImageDecoder.applyOilPainting(ai, ai1, k, l);
                break;

            case 17: // '\021'
                ImageDecoder.applyScanLines(ai, ai1, k, l);
                break;

            // Unknown indices give an all-black image from the zero-filled output.
            default:
                break;
            }
            // RGB_565 halves memory against ARGB_8888 and drops any alpha.
            Bitmap bitmap1 = Bitmap.createBitmap(k, l, android.graphics.Bitmap.Config.RGB_565);
            bitmap1.setPixels(ai1, 0, k, 0, 0, k, l);
            EffectsPreviewActivity.setBitmap(effectspreviewactivity, bitmap1);
            EffectsPreviewActivity.getUiHandler(activity).sendEmptyMessage(0);
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            Logger2.error("EffectsPreviewActivity", outofmemoryerror.getMessage());
            // Only OutOfMemoryError is caught; message 2 shows the error toasts and dismisses the
            // dialog.
            EffectsPreviewActivity.getUiHandler(activity).sendEmptyMessage(2);
        }
    }
}
