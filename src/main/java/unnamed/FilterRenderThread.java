package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Message;

import com.meltavex.j.ui.EffectsPreviewActivity;

/**
 * Background worker that renders one preview thumbnail per effect in the grid and posts each to
 * the activity's result handler.
 */
final class FilterRenderThread extends Thread
{
    final EffectsToggleClickListener holder;
    
    FilterRenderThread(EffectsToggleClickListener onClickListener)
    {
        super();
        holder = onClickListener;
    }

    @Override
    public final void run()
    {
        // Thumbnails are rendered from a quarter-size copy of the image
        Matrix matrix = new Matrix();
        // Scaling by 0.25 on both axes leaves one sixteenth of the pixels, e.g. 800x600 becomes
        // 200x150, so every filter pass per thumbnail stays small.
        matrix.postScale(0.25F, 0.25F);
        Bitmap bitmap = Bitmap.createBitmap(EffectsPreviewActivity.getBitmap(this.holder.activity), 0, 0, EffectsPreviewActivity.getBitmap(this.holder.activity).getWidth(), EffectsPreviewActivity.getBitmap(this.holder.activity).getHeight(), matrix, true);
        // The grid count is read again on every pass, so a change in the grid during rendering
        // changes how many thumbnails are made.
        for (int i = 0; i < EffectsPreviewActivity.getGridView(this.holder.activity).getCount(); i++)
        {
            // The adapter's item id, not the position, picks the effect, and it is sent back as
            // arg1 so the handler can match the thumbnail to its tag.
            int j = (int)EffectsPreviewActivity.getEffectAdapter(this.holder.activity).getItemId(i);
            EffectsPreviewActivity effectspreviewactivity = this.holder.activity;
            int k = bitmap.getWidth();
            int l = bitmap.getHeight();
            // Fresh pixel buffers are allocated for every effect, so each thumbnail is built
            // independently of the others.
            int[] ai = new int[k * l];
            bitmap.getPixels(ai, 0, k, 0, 0, k, l);
            int[] ai1 = new int[ai.length];
            switch (j)
            {
            case 0: // '\0'
                // Effect 0 passes the pixels through unchanged by sharing the source array.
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
                
            // Unknown ids leave the output array zero-filled, which gives an all-black thumbnail.
            default:
                break;
            }
            // RGB_565 has no alpha channel and uses 2 bytes per pixel, half the memory of
            // ARGB_8888.
            Bitmap bitmap1 = Bitmap.createBitmap(k, l, android.graphics.Bitmap.Config.RGB_565);
            bitmap1.setPixels(ai1, 0, k, 0, 0, k, l);
            Message message = new Message();
            message.obj = bitmap1;
            message.arg1 = j;
            EffectsPreviewActivity.getResultHandler(this.holder.activity).sendMessage(message);
        }

        // Only the scaled copy is recycled; the activity's bitmap stays in use for the full-size
        // preview.
        bitmap.recycle();
    }
}
