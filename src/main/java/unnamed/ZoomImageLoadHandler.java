/*
 * Puts a loaded bitmap into the matching pager page of ImageViewActivity. A what-0 message carries
 * the bitmap, its URL and the page index, and the bitmap is shown only if that page still holds
 * that URL. The image view is then added to the activity's list, the progress bar is hidden, and
 * the bitmap is cached under the prefix plus the page index.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.meltavex.j.R;
import com.meltavex.j.ui.ImageViewActivity;
import com.meltavex.j.widget.ScrollZoomImageView;

public final class ZoomImageLoadHandler extends Handler {
    final ImageViewActivity activity;

    public ZoomImageLoadHandler(ImageViewActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 0)
		{
			Bundle data = msg.getData();
			Bitmap bitmap = (Bitmap) data.getParcelable("ign:extra_bitmap");
			String url = data.getString("ign:extra_image_url");
			int itemId = data.getInt("ign:extra_itemid");
			LinearLayout page = ImageViewActivity.getPageHolder(activity).getContainers()[itemId];
			// A page whose uri tag now holds another URL ignores the late result, so a page tagged
			// B drops a message for A.
			String tag = "" + page.getTag(R.id.uri);
			if (!tag.equals(url)) return;
				
			ScrollZoomImageView imageView = (ScrollZoomImageView) page.findViewById(R.id.imageViewDetail);
			// FIT_CENTER is applied before the bitmap is set and MATRIX after it, so the view is
			// first laid out centered and then switched to matrix scaling.
			imageView.setScaleType(ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bitmap);
            ImageViewActivity.getImageViews(activity).add(imageView);
			page.findViewById(R.id.progressBar).setVisibility(View.GONE);
			imageView.setScaleType(ScaleType.MATRIX);
			
			if (ImageViewActivity.getBitmapCache(activity) != null)
			{
				// remove cached bitmap
				Bitmap oldBitmap = (Bitmap) ImageViewActivity.getBitmapCache(activity).get
						(ImageViewActivity.getCacheKeyPrefix(activity) + itemId);
				// A bitmap already cached for this page index is recycled before the new one is
				// put under the same key.
				if (oldBitmap != null)
				{
					oldBitmap.recycle();
					ImageViewActivity.getBitmapCache(activity).remove(null);
				}
				
				// put bitmap in cache
				ImageViewActivity.getBitmapCache(activity).put
						(ImageViewActivity.getCacheKeyPrefix(activity)+ itemId, bitmap);
			}
			
		}
	}
}
