/*
 * Shows a smaller, blurred copy of a loaded image in a page's por view. Message 0 carries the
 * bitmap, its URL and a page index. The image is used only while that page's por tag still equals
 * the URL, and the result is cached under the URL.
 */
package unnamed;

import com.meltavex.j.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.j.ui.DetailActivity;

public final class ThumbnailHandler extends Handler
{

    public ThumbnailHandler(DetailActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 0)
            try
            {
                Bundle bundle = message.getData();
                Bitmap bitmap = (Bitmap)bundle.getParcelable("ign:extra_bitmap");
                String url = bundle.getString("ign:extra_image_url");
                int itemId = bundle.getInt("ign:extra_itemid", 0);
                LinearLayout container = activity.cycle.getContainers()[itemId];
                String taggedUrl = String.valueOf(container.getTag(R.id.por));
                if(taggedUrl.equals(url))
                {
                    ImageView imageView = (ImageView)container.findViewById(R.id.por);
                    // The smaller ratio fits the bitmap inside the view. For example, a 100x200
                    // view and a 400x400 bitmap give 0.25 and 0.5, and 0.25 is used.
                    float widthScale = (float)imageView.getLayoutParams().width / (float)bitmap.getWidth();
                    float heightScale = (float)imageView.getLayoutParams().height / (float)bitmap.getHeight();
                    float scale;
                    if(widthScale < heightScale)
                        scale = widthScale;
                    else
                        scale = heightScale;
                    // The result replaces the original reference, so both the view and the cache
                    // get the scaled, blurred copy.
                    bitmap = BitmapScaler.blur(BitmapScaler.scale(bitmap, scale), 2.0F);
                    imageView.setImageBitmap(bitmap);
                    DetailActivity.getBitmapCache(activity).put(taggedUrl, bitmap);
                    return;
                }
            }
            catch(RuntimeException e)
            {
                // An out-of-range index, a missing view or a null bitmap ends here; the error is
                // printed and the message is dropped.
                e.printStackTrace();
                return;
            }
    }

    final DetailActivity activity;
}
