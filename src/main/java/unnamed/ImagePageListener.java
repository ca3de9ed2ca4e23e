/*
 * Reacts to a page change in the image pager. It stores the pager's position on the activity, adds
 * the goods at the current index to the history, and refreshes the like icon, like count and link
 * button from that goods. It then passes both indexes on to the activity's onPageChanged.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.ImageViewActivity;
import com.meltavex.j.ui.Tab1Activity;

public final class ImagePageListener implements ItemSelectListener {
    final ImageViewActivity activity;

    public ImagePageListener(ImageViewActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onItemSelected(int newIndex, int oldIndex)
	{
        ImageViewActivity.setCurrentPage(activity, ImageViewActivity.getPageHolder(activity).getCurrentPosition());
        XoaGoods goods = (XoaGoods) ImageViewActivity.getGoodsList(activity).get(ImageViewActivity.getCurrentIndex(activity));  
        Tab1Activity.addToHistory(goods);
        if (goods.isLiked())
        {
            ImageViewActivity.getLikeIcon(activity).setImageResource(R.drawable.liked);
        }
        else
        {
            ImageViewActivity.getLikeIcon(activity).setImageResource(R.drawable.dislike);
        }
        // The count text is the number followed by the localized like label; 12 likes show as 12
        // and then the label.
        ImageViewActivity.getLikeCountView(activity).setText(goods.getLikeCount() + activity.getString(R.string.like_text));
        Log.d(activity.tag, "  link: " + goods.getLink());
        // The link is trimmed before the check. A null link, or one with another scheme, hides the
        // button with INVISIBLE, so it keeps its layout space.
        if (goods.getLink() != null && (goods.getLink().trim().startsWith("http://") || goods.getLink().trim().startsWith("https://")))
            activity.linkButton.setVisibility(View.VISIBLE);
        else
            activity.linkButton.setVisibility(View.INVISIBLE);

		activity.onPageChanged(newIndex, oldIndex);
	}
}
