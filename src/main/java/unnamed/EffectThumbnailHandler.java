/*
 * Takes each rendered effect thumbnail on the main thread, with the effect id in arg1 and the
 * bitmap in obj, caches it in the effect adapter by id and, if a grid cell tagged with that id is
 * found, shows it there.
 */
package unnamed;

import com.meltavex.j.R;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.j.ui.EffectsPreviewActivity;

public final class EffectThumbnailHandler extends Handler
{
    final EffectsPreviewActivity activity;
    
    public EffectThumbnailHandler(EffectsPreviewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        EffectsPreviewActivity.getEffectAdapter(activity).filterBitmaps.put(message.arg1, (Bitmap)message.obj);
        // The lookup needs an Integer tag equal to the id; when no cell carries it, the bitmap
        // stays only in the cache.
        View view = EffectsPreviewActivity.getGridView(activity).findViewWithTag(Integer.valueOf(message.arg1));
        if (view != null)
            ((ImageView)view.findViewById(R.id.gallery_item_image)).setImageBitmap((Bitmap)message.obj);
    }
}
