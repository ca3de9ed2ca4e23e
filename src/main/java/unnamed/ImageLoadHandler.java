package unnamed;

import com.meltavex.j.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.j.ui.DetailActivity;

/**
 * Places a loaded full image into its page. A stale result is dropped when the page's tag no
 * longer matches the url.
 */
public final class ImageLoadHandler extends Handler
{

    public ImageLoadHandler(DetailActivity detailactivity)
    {
        this.activity = detailactivity;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            Bundle bundle = message.getData();
            Bitmap bitmap = (Bitmap)bundle.getParcelable("ign:extra_bitmap");
            String s = bundle.getString("ign:extra_image_url");
            int i = bundle.getInt("ign:extra_itemid");
            bundle.getInt("ign:extra_position", 0);
            // itemid indexes the cycle's layouts. An out-of-range value throws before the try
            // block.
            LinearLayout linearlayout = activity.cycle.getContainers()[i];
            boolean flag = (new StringBuilder()).append(linearlayout.getTag(R.id.detail_image)).toString().equals(s);
            try
            {
                if(flag)
                {
                    ImageView imageview = (ImageView)linearlayout.findViewById(R.id.detail_image);
                    bundle.getInt("pic_width");
                    bundle.getInt("pic_height");
                    // The image is scaled to the display width minus 10, and the height keeps the
                    // aspect ratio. For example, l = 470 with 800x600 gives a height of 352.
                    int l = activity.getWindowManager().getDefaultDisplay().getWidth() - 10;
                    int i1;
                    // A zero width would divide by zero, so the view falls back to a square.
                    if(bundle.getInt("pic_width") == 0)
                        i1 = l;
                    else
                        i1 = (int)((float)l * (float)bundle.getInt("pic_height") / (float)bundle.getInt("pic_width"));
                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(l, i1);
                    if(imageview != null)
                    {
                        imageview.setLayoutParams(layoutparams);
                        imageview.setImageBitmap(bitmap);
                        DetailActivity.getImageViews(activity).add(imageview);
                    }
                    // Keeps one bitmap per slot under "detail_Recycle"+i. The previous bitmap is
                    // recycled so that slot's memory is freed.
                    if(DetailActivity.getBitmapCache(activity) != null)
                    {
                        Bitmap bitmap1 = (Bitmap)DetailActivity.getBitmapCache(activity).get((new StringBuilder("detail_Recycle")).append(i).toString());
                        if(bitmap1 != null)
                        {
                            bitmap1.recycle();
                            DetailActivity.getBitmapCache(activity).remove((new StringBuilder("detail_Recycle")).append(i).toString());
                        }
                        if(bitmap != null)
                            DetailActivity.getBitmapCache(activity).put((new StringBuilder("detail_Recycle")).append(i).toString(), bitmap);
                    }
                    // Hides the loading indicator after the image is shown.
                    linearlayout.findViewById(R.id.image_loading).setVisibility(8);
                    return;
                }
            }
            catch(RuntimeException runtimeexception) { }
            return;
        }
    }

    final DetailActivity activity;
}
