/*
 * Receives the result of posting a comment. On success it bundles the raw response, picks the
 * current page's CommentAdapter, adds one to the current goods' comment count and sends message 1
 * to the comment handler. On failure it sends message 3 and dismisses the progress dialog on the
 * UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;

public final class ReplyRequestCallback extends ApiCallback
{

  public ReplyRequestCallback(DetailActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onFailure(HttpRequest request, Exception exception)
  {
    DetailActivity.getCommentHandler(activity).sendEmptyMessage(3);
    activity.runOnUiThread(new DismissRunnable(this));
  }

  @Override
  public final void onSuccess(HttpRequest request)
  {
    Bundle bundle = new Bundle();
    bundle.putString("response", request.getResponseBody());
    CommentAdapter commentAdapter = (CommentAdapter)DetailActivity.getPageAdapters(activity).get(activity.cycle.getCurrentIndex());
    Message message = DetailActivity.getCommentHandler(activity).obtainMessage(1, commentAdapter);
    message.setData(bundle);
    ((XoaGoods)DetailActivity.getGoods(activity).get(DetailActivity.getCurrentIndex(activity))).setCommentCount(1 + ((XoaGoods)DetailActivity.getGoods(activity).get(DetailActivity.getCurrentIndex(activity))).getCommentCount());
    // Sent after the count is raised, so the handler displays the new value, for example 8 where
    // it was 7.
    DetailActivity.getCommentHandler(activity).sendMessage(message);
  }

  final DetailActivity activity;
}
