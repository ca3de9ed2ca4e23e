/*
 * Applies the result of a like action to the goods shown on the current page of ImageViewActivity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.R;
import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.ImageViewActivity;

public final class LikeUpdateHandler extends Handler {
    final ImageViewActivity activity;

    public LikeUpdateHandler(ImageViewActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void handleMessage(Message msg)
	{
		// Only what 0 counts as success. The goods is marked liked, the icon switches, and the
		// count rises by one locally, so 5 likes show as 6 plus the label without a refetch.
		if (msg.what == 0)
		{
			XoaGoods goods = (XoaGoods) ImageViewActivity.getGoodsList(activity).get(ImageViewActivity.getCurrentIndex(activity));
			goods.like();
			ImageViewActivity.getLikeIcon(activity).setImageResource(R.drawable.liked);
			goods.setLikeCount(goods.getLikeCount() + 1);
			ImageViewActivity.getLikeCountView(activity).setText(goods.getLikeCount() + activity.getString(R.string.like_text));
		}
		// The loading dialog closes for any message, whether or not the like succeeded.
		ImageViewActivity.getLoadingDialog(activity).dismiss();
	}
}
