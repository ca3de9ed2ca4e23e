package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.DetailActivity;

/**
 * Posts the comments result to the forward handler, which touches the views on the main thread.
 */
final class SendRequestCallback extends ApiCallback
{

  SendRequestCallback(SendRequestClickListener sendrequestclicklistener, Context context, CommentAdapter commentadapter)
  {
    super(context);
    activity = sendrequestclicklistener;
    adapter = commentadapter;
  }

  @Override
  public final void onFailure(HttpRequest httprequest, Exception exception)
  {
    // Message 3 signals a failed load.
    DetailActivity.getCommentHandler(activity.activity).sendEmptyMessage(3);
  }

  @Override
  public final void onSuccess(HttpRequest httprequest)
  {
    Bundle bundle = new Bundle();
    bundle.putString("response", httprequest.getResponseBody());
    // what 0 is the comment-list path in ResultHandler. The adapter rides in obj and the raw
    // response rides in the Bundle.
    Message message = DetailActivity.getCommentHandler(activity.activity).obtainMessage(0, adapter);
    message.setData(bundle);
    DetailActivity.getCommentHandler(activity.activity).sendMessage(message);
  }

  final SendRequestClickListener activity;
  private final CommentAdapter adapter;
}
