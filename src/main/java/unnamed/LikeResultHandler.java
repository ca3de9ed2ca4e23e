package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;

/**
 * Message 0 applies a successful like locally, adding one to the count. Every message closes the
 * progress dialog.
 */
public final class LikeResultHandler extends Handler
{

  public LikeResultHandler(DetailActivity detailactivity)
  {
    super();
    activity = detailactivity;
  }

  public final void handleMessage(Message message)
  {
    if(message.what == 0)
    {
      XoaGoods xoagoods = (XoaGoods)DetailActivity.getGoods(activity).get(DetailActivity.getCurrentIndex(activity));
      xoagoods.like();
      DetailActivity.getLikeIcon(activity).setImageResource(R.drawable.bottom_like_color);
      xoagoods.setLikeCount(1 + xoagoods.getLikeCount());
      DetailActivity.getLikeCountView(activity).setText((new StringBuilder()).append(xoagoods.getLikeCount()).toString());
    }
    DetailActivity.getProgressDialog(activity).dismiss();
  }

  final DetailActivity activity;
}
