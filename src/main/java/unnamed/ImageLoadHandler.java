/*
 * Places a downloaded full-size image into the cycle page it was loaded for. Message 0 carries the
 * bitmap, its URL, the page index, and the picture's width and height in a Bundle. The image is
 * used only if the page's detail_image tag still equals the URL, so results for a page now showing
 * another item are dropped. A used image is sized to the screen width, added to the activity's
 * image view list and cached per page, and the page's loading indicator is hidden.
 */
package unnamed;

import com.meltavex.j.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.j.ui.DetailActivity;

public final class ImageLoadHandler extends Handler
{

    public ImageLoadHandler(DetailActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            Bundle bundle = message.getData();
            Bitmap bitmap = (Bitmap)bundle.getParcelable("ign:extra_bitmap");
            String imageUrl = bundle.getString("ign:extra_image_url");
            int itemId = bundle.getInt("ign:extra_itemid");
            bundle.getInt("ign:extra_position", 0);
            // itemId indexes the cycle's layouts. An out-of-range value throws before the try
            // block.
            LinearLayout page = activity.cycle.getContainers()[itemId];
            // The tag is turned into a string by concatenation, so a missing tag compares as the
            // text "null" instead of throwing.
            boolean isCurrent = ("" + page.getTag(R.id.detail_image)).equals(imageUrl);
            try
            {
                if(isCurrent)
                {
                    ImageView imageView = (ImageView)page.findViewById(R.id.detail_image);
                    bundle.getInt("pic_width");
                    bundle.getInt("pic_height");
                    // The image is scaled to the display width minus 10, and the height keeps the
                    // aspect ratio. For example, width = 470 with 800x600 gives a height of 352.
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth() - 10;
                    int height;
                    // A zero picture width would divide by zero, so the image is made square
                    // instead.
                    if(bundle.getInt("pic_width") == 0)
                        height = width;
                    else
                        height = (int)((float)width * bundle.getInt("pic_height") / bundle.getInt("pic_width"));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    // Without a detail_image view the bitmap is not shown, but it is still cached
                    // below.
                    if(imageView != null)
                    {
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                        DetailActivity.getImageViews(activity).add(imageView);
                    }
                    // Keeps one bitmap per slot under "detail_Recycle"+itemId. The previous bitmap is
                    // recycled so that slot's memory is freed.
                    if(DetailActivity.getBitmapCache(activity) != null)
                    {
                        Bitmap oldBitmap = (Bitmap)DetailActivity.getBitmapCache(activity).get("detail_Recycle" + itemId);
                        if(oldBitmap != null)
                        {
                            oldBitmap.recycle();
                            DetailActivity.getBitmapCache(activity).remove("detail_Recycle" + itemId);
                        }
                        // A null bitmap leaves the slot empty once the old entry is removed.
                        if(bitmap != null)
                            DetailActivity.getBitmapCache(activity).put("detail_Recycle" + itemId, bitmap);
                    }
                    page.findViewById(R.id.image_loading).setVisibility(View.GONE);
                    return;
                }
            }
            catch(RuntimeException e) { }
            // Reached when the URL no longer matches or a runtime error was caught; the loading
            // indicator then stays visible.
            return;
        }
    }

    final DetailActivity activity;
}
