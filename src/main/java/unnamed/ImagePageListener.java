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
        com.meltavex.j.ui.ImageViewActivity.setCurrentPage(activity, com.meltavex.j.ui.ImageViewActivity.getPageHolder(activity).getCurrentPosition());
        XoaGoods goods = (XoaGoods) com.meltavex.j.ui.ImageViewActivity.getGoodsList(activity).get(com.meltavex.j.ui.ImageViewActivity.getCurrentIndex(activity));  
        Tab1Activity.addToHistory(goods);
        if (goods.isLiked())
        {
            com.meltavex.j.ui.ImageViewActivity.getLikeIcon(activity).setImageResource(R.drawable.liked);
        }
        else
        {
            com.meltavex.j.ui.ImageViewActivity.getLikeIcon(activity).setImageResource(R.drawable.dislike);
        }
        com.meltavex.j.ui.ImageViewActivity.getLikeCountView(activity).setText(goods.getLikeCount() + activity.getString(R.string.like_text));
        Log.d(activity.tag, "  link: " + goods.getLink());
        if (goods.getLink() != null && (goods.getLink().trim().startsWith("http://") || goods.getLink().trim().startsWith("https://")))
            activity.linkButton.setVisibility(View.VISIBLE);
        else
            activity.linkButton.setVisibility(View.INVISIBLE);

		activity.onPageChanged(newIndex, oldIndex);
	}
}
