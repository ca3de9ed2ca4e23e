/*
 * Applies a like result on the main thread. Message 0 marks the current goods as liked, colours
 * the like icon and adds one to the like count. Every message then dismisses the progress dialog.
 */
package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;

public final class LikeResultHandler extends Handler
{

  public LikeResultHandler(DetailActivity activity)
  {
    super();
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    if(message.what == 0)
    {
      XoaGoods goods = (XoaGoods)DetailActivity.getGoods(activity).get(DetailActivity.getCurrentIndex(activity));
      goods.like();
      DetailActivity.getLikeIcon(activity).setImageResource(R.drawable.bottom_like_color);
      // For example, a count of 4 becomes 5 and the view shows 5.
      goods.setLikeCount(1 + goods.getLikeCount());
      DetailActivity.getLikeCountView(activity).setText(String.valueOf(goods.getLikeCount()));
    }
    DetailActivity.getProgressDialog(activity).dismiss();
  }

  final DetailActivity activity;
}
