package unnamed;

import com.meltavex.j.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.j.ui.DetailActivity;

/**
 * Fits a thumbnail into its view, blurs it and caches it under its url.
 */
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
                String s = bundle.getString("ign:extra_image_url");
                int i = bundle.getInt("ign:extra_itemid", 0);
                LinearLayout linearlayout = activity.cycle.getContainers()[i];
                String s1 = String.valueOf(linearlayout.getTag(R.id.por));
                // Only the layout still tagged with this url is updated.
                if(s1.equals(s))
                {
                    ImageView imageview = (ImageView)linearlayout.findViewById(R.id.por);
                    float f = (float)imageview.getLayoutParams().width / (float)bitmap.getWidth();
                    float f1 = (float)imageview.getLayoutParams().height / (float)bitmap.getHeight();
                    float f2;
                    // Uses the smaller ratio so the whole bitmap fits in the view. For example,
                    // 100x50 over 200x200 gives 0.5.
                    if(f < f1)
                        f2 = f;
                    else
                        f2 = f1;
                    bitmap = BitmapScaler.blur(BitmapScaler.scale(bitmap, f2), 2.0F);
                    imageview.setImageBitmap(bitmap);
                    DetailActivity.getBitmapCache(activity).put(s1, bitmap);
                    return;
                }
            }
            catch(RuntimeException runtimeexception)
            {
                runtimeexception.printStackTrace();
                return;
            }
    }

    final DetailActivity activity;
}
