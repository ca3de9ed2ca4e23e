package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;

import org.json.JSONObject;

/**
 * Main-thread handler for comment results. The progress dialog is dismissed first for every
 * message.
 */
public final class ResultHandler extends Handler
{

  public ResultHandler(DetailActivity detailactivity)
  {
    super();
    activity = detailactivity;
  }

  public final void handleMessage(Message message)
  {
    DetailActivity.getProgressDialog(activity).dismiss();
    switch(message.what)
    {
    // comment list loaded
    case 0:
    {
      ((RelativeLayout)activity.cycle.getCurrentView().findViewById(R.id.detail_edit_comment)).setVisibility(8);
      CommentAdapter commentadapter = (CommentAdapter)message.obj;
      JSONObject jsonobject = new JSONObject();
      try
      {
        // A body that isn't valid JSON stops handling with no toast.
        jsonobject = (new JSONObject(message.getData().getString("response"))).optJSONObject("response");
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
        break;
      }
      CommentListResponse commentlistresponse;
      try
      {
        commentlistresponse = new CommentListResponse(jsonobject);
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
        Toast.makeText(activity, R.string.comment_load_failed, 0).show();
        break;
      }
      commentadapter.addComments(commentlistresponse.comments);
      // Re-enables "load more" only while the server reports more comments and the count loaded is
      // below the total.
      if(commentlistresponse.hasMore && commentadapter.getCount() < commentlistresponse.total)
      {
        try
        {
          TextView textview = (TextView)activity.cycle.getCurrentView().findViewById(R.id.load_more);
          textview.setText(R.string.comment_load_more);
          textview.setClickable(true);
        }
        catch(Exception exception)
        {
          exception.printStackTrace();
        }
        break;
      }
      try
      {
        TextView textview2 = (TextView)activity.cycle.getCurrentView().findViewById(R.id.load_more);
        textview2.setText(R.string.comment_no_more);
        textview2.setClickable(false);
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
      // The end-of-list toast is shown only if some comments are loaded.
      if(commentadapter.getCount() > 0)
        Toast.makeText(activity, R.string.comment_all_loaded, 0).show();
      break;
    }

    // comment posted
    case 1:
      try
      {
        ((RelativeLayout)activity.cycle.getCurrentView().findViewById(R.id.detail_edit_comment)).setVisibility(8);
        DetailActivity.getCommentLayout(activity).setVisibility(8);
        CommentResponse commentresponse = new CommentResponse(new JSONObject(message.getData().getString("response")).optJSONObject("response"));
        // An id of 0 means the post was not accepted, so the inputs are kept.
        if(commentresponse.comment.getId() != 0)
        {
          EditText edittext2 = (EditText)activity.cycle.getCurrentView().findViewById(R.id.input);
          edittext2.setText("");
          edittext2.clearFocus();
          EditText edittext = (EditText)DetailActivity.getCommentLayout(activity).findViewById(R.id.detail_reply_input);
          edittext.setText("");
          edittext.clearFocus();
          ((CommentAdapter)message.obj).addComment(commentresponse.comment);
          TextView textview1 = (TextView)activity.cycle.getCurrentView().findViewById(R.id.load_more);
          // Replaces the empty-list label once the first comment exists.
          if(textview1.getText().toString().equals(activity.getString(R.string.comment_list_empty)))
            textview1.setText(R.string.comment_no_more);
          XoaGoods xoagoods = (XoaGoods)DetailActivity.getGoods(activity).get(DetailActivity.getCurrentIndex(activity));
          // Writes back the same value, because ReplyRequestCallback has already added one.
          xoagoods.setCommentCount(xoagoods.getCommentCount());
          DetailActivity.getCommentCountView(activity).setText((new StringBuilder()).append(xoagoods.getCommentCount()).toString());
          ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(edittext.getWindowToken(), 2);
          Toast.makeText(activity, R.string.comment_send_success, 0).show();
        }
        break;
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
        // Toast only knows short and long. 3000 is neither constant, so this duration is not one
        // of the standard values.
        Toast.makeText(activity, R.string.comment_send_failed, 3000).show();
        break;
      }

    default:
      break;
    }
  }

  final DetailActivity activity;
}
