/*
 * Applies the results of comment requests on the detail pages on the main thread: message 0
 * carries a loaded page of comments and message 1 the reply to a posted comment. Each message
 * holds the CommentAdapter in obj and the raw JSON text under "response" in its Bundle, whose
 * inner "response" object is parsed into CommentListResponse or CommentResponse. Results go to the
 * current view of activity.cycle. The load_more view's text and clickability track whether more
 * comments remain.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;

import org.json.JSONObject;

public final class CommentResultHandler extends Handler
{

  public CommentResultHandler(DetailActivity activity)
  {
    super();
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    // Dismissed before the switch, so the dialog closes for every what value, including those that
    // reach default, such as the 3 the request callbacks send on failure.
    DetailActivity.getProgressDialog(activity).dismiss();
    switch(message.what)
    {
    // comment list loaded
    case 0:
    {
      ((RelativeLayout)activity.cycle.getCurrentView().findViewById(R.id.detail_edit_comment)).setVisibility(View.GONE);
      CommentAdapter commentAdapter = (CommentAdapter)message.obj;
      JSONObject response = new JSONObject();
      try
      {
        // If the outer text can't be parsed, the message is dropped with no toast, and the list
        // and load_more view stay unchanged.
        response = (new JSONObject(message.getData().getString("response"))).optJSONObject("response");
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
        break;
      }
      CommentListResponse commentList;
      try
      {
        // A parse failure here is reported with a toast and also stops before the adapter or the
        // load_more view changes.
        commentList = new CommentListResponse(response);
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
        Toast.makeText(activity, R.string.comment_load_failed, Toast.LENGTH_SHORT).show();
        break;
      }
      commentAdapter.addComments(commentList.comments);
      // More pages are offered only when the server says so and the adapter holds fewer than the
      // total. For example, hasMore with 20 of 35 loaded re-enables load_more, while 35 of 35
      // takes the no-more path.
      if(commentList.hasMore && commentAdapter.getCount() < commentList.total)
      {
        try
        {
          TextView loadMoreView = (TextView)activity.cycle.getCurrentView().findViewById(R.id.load_more);
          loadMoreView.setText(R.string.comment_load_more);
          loadMoreView.setClickable(true);
        }
        catch(Exception exception)
        {
          exception.printStackTrace();
        }
        break;
      }
      try
      {
        TextView loadMoreView = (TextView)activity.cycle.getCurrentView().findViewById(R.id.load_more);
        loadMoreView.setText(R.string.comment_no_more);
        loadMoreView.setClickable(false);
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
      // With nothing loaded the all-loaded toast is skipped, so an empty list shows only the
      // no-more text.
      if(commentAdapter.getCount() > 0)
        Toast.makeText(activity, R.string.comment_all_loaded, Toast.LENGTH_SHORT).show();
      break;
    }

    // comment posted
    case 1:
      try
      {
        ((RelativeLayout)activity.cycle.getCurrentView().findViewById(R.id.detail_edit_comment)).setVisibility(View.GONE);
        DetailActivity.getCommentLayout(activity).setVisibility(View.GONE);
        // Both input areas are hidden before parsing, so they close even when the post is rejected
        // or the parse throws.
        CommentResponse commentResponse = new CommentResponse(new JSONObject(message.getData().getString("response")).optJSONObject("response"));
        // An id of 0 means the post was not accepted, so the inputs are kept.
        if(commentResponse.comment.getId() != 0)
        {
          EditText commentInput = (EditText)activity.cycle.getCurrentView().findViewById(R.id.input);
          commentInput.setText("");
          commentInput.clearFocus();
          EditText replyInput = (EditText)DetailActivity.getCommentLayout(activity).findViewById(R.id.detail_reply_input);
          replyInput.setText("");
          replyInput.clearFocus();
          ((CommentAdapter)message.obj).addComment(commentResponse.comment);
          TextView loadMoreView = (TextView)activity.cycle.getCurrentView().findViewById(R.id.load_more);
          // Once the first comment arrives, the empty-list placeholder is swapped for the no-more
          // text.
          if(loadMoreView.getText().toString().equals(activity.getString(R.string.comment_list_empty)))
            loadMoreView.setText(R.string.comment_no_more);
          XoaGoods goods = (XoaGoods)DetailActivity.getGoods(activity).get(DetailActivity.getCurrentIndex(activity));
          goods.setCommentCount(goods.getCommentCount());
          // ReplyRequestCallback raises the current goods' count before sending this message, so
          // the view shows the raised value.
          DetailActivity.getCommentCountView(activity).setText(String.valueOf(goods.getCommentCount()));
          ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(replyInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          Toast.makeText(activity, R.string.comment_send_success, Toast.LENGTH_SHORT).show();
        }
        break;
      }
      catch(Exception exception)
      {
        // Any exception in the posted branch, such as bad JSON or a missing view, ends with the
        // send-failed toast.
        exception.printStackTrace();
        Toast.makeText(activity, R.string.comment_send_failed, 3000).show();
        break;
      }

    default:
      break;
    }
  }

  final DetailActivity activity;
}
