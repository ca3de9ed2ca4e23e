/*
 * Builds a preview thumbnail for every effect in the grid on a background thread. It shrinks the
 * screen's current bitmap to a quarter of its size once. For each grid item it runs the effect
 * named by the adapter's item id over the small pixels and posts the result to the screen's
 * handler, which caches and shows it. The effect switch has the same cases as the one used for the
 * full-size image, so a thumbnail previews the applied result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Message;

import com.meltavex.j.ui.EffectsPreviewActivity;

/**
 * Runs on its own thread, so it reads the bitmap through the listener's activity and hands every
 * result over by message instead of touching views.
 */
final class FilterRenderThread extends Thread
{
    final EffectsToggleClickListener listener;
    
    FilterRenderThread(EffectsToggleClickListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // Thumbnails are rendered from a quarter-size copy of the image
        Matrix matrix = new Matrix();
        // At quarter scale, an 800x600 image gives a 200x150 thumbnail source.
        matrix.postScale(0.25F, 0.25F);
        Bitmap scaled = Bitmap.createBitmap(EffectsPreviewActivity.getBitmap(this.listener.activity), 0, 0, EffectsPreviewActivity.getBitmap(this.listener.activity).getWidth(), EffectsPreviewActivity.getBitmap(this.listener.activity).getHeight(), matrix, true);
        // The count comes from the grid view and the ids from the adapter, so each position is
        // turned into its effect id rather than used as one.
        for (int i = 0; i < EffectsPreviewActivity.getGridView(this.listener.activity).getCount(); i++)
        {
            int effectId = (int)EffectsPreviewActivity.getEffectAdapter(this.listener.activity).getItemId(i);
            int width = scaled.getWidth();
            int height = scaled.getHeight();
            int[] pixels = new int[width * height];
            // Pixels are read again for each item, so every effect starts from the unfiltered
            // scaled image.
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] filtered = new int[pixels.length];
            switch (effectId)
            {
            case 0:
                // Effect 0 is the original; the output array is replaced by the input rather than
                // copied.
                filtered = pixels;
                break;
                
            case 1:
                // Ids 1 to 12 use FilterTable.filters at the id minus one, so id 5 uses
                // filters[4].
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
                
            default:
                // With any other id, the output array stays zero-filled, which gives a black
                // thumbnail.
                break;
            }
            // RGB_565 keeps 16 bits per pixel and drops alpha.
            Bitmap thumbnail = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            thumbnail.setPixels(filtered, 0, width, 0, 0, width, height);
            Message message = new Message();
            message.obj = thumbnail;
            // arg1 carries the effect id, so the handler can find the cell tagged with it.
            message.arg1 = effectId;
            EffectsPreviewActivity.getResultHandler(this.listener.activity).sendMessage(message);
        }

        // Only the scaled source is recycled here; the thumbnails now belong to the handler's
        // cache.
        scaled.recycle();
    }
}
