package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.meltavex.j.ui.DetailActivity;

/**
 * Posts the comments result to the comment handler, which touches the views on the main thread.
 */
final class LoadMoreCommentsCallback extends ApiCallback
{

  LoadMoreCommentsCallback(LoadMoreCommentsClickListener listener, Context context, CommentAdapter commentAdapter)
  {
    super(context);
    // listener gives access to the activity, whose comment handler receives both outcomes.
    this.listener = listener;
    adapter = commentAdapter;
  }

  /**
   * The exception is not passed on; the handler only learns that the load failed.
   */
  @Override
  public final void onFailure(HttpRequest request, Exception exception)
  {
    // Message 3 signals a failed load.
    DetailActivity.getCommentHandler(listener.activity).sendEmptyMessage(3);
  }

  @Override
  public final void onSuccess(HttpRequest request)
  {
    Bundle bundle = new Bundle();
    // The body travels as raw text and is parsed in the handler.
    bundle.putString("response", request.getResponseBody());
    // what 0 is the comment-list path in CommentResultHandler. The adapter rides in obj and the raw
    // response rides in the Bundle.
    Message message = DetailActivity.getCommentHandler(listener.activity).obtainMessage(0, adapter);
    message.setData(bundle);
    DetailActivity.getCommentHandler(listener.activity).sendMessage(message);
  }

  final LoadMoreCommentsClickListener listener;
  private final CommentAdapter adapter;
}
