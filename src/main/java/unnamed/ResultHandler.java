package unnamed;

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
      ((RelativeLayout)activity.cycle.getCurrentView().findViewById(0x7f0700a7)).setVisibility(8);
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
        Toast.makeText(activity, 0x7f0600d0, 0).show();
        break;
      }
      commentadapter.addComments(commentlistresponse.comments);
      // Re-enables "load more" only while the server reports more comments and the count loaded is
      // below the total.
      if(commentlistresponse.hasMore && commentadapter.getCount() < commentlistresponse.total)
      {
        try
        {
          TextView textview = (TextView)activity.cycle.getCurrentView().findViewById(0x7f07004d);
          textview.setText(0x7f0600be);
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
        TextView textview2 = (TextView)activity.cycle.getCurrentView().findViewById(0x7f07004d);
        textview2.setText(0x7f0600d4);
        textview2.setClickable(false);
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
      // The end-of-list toast is shown only if some comments are loaded.
      if(commentadapter.getCount() > 0)
        Toast.makeText(activity, 0x7f0600d3, 0).show();
      break;
    }

    // comment posted
    case 1:
      try
      {
        ((RelativeLayout)activity.cycle.getCurrentView().findViewById(0x7f0700a7)).setVisibility(8);
        DetailActivity.getCommentLayout(activity).setVisibility(8);
        CommentResponse commentresponse = new CommentResponse(new JSONObject(message.getData().getString("response")).optJSONObject("response"));
        // An id of 0 means the post was not accepted, so the inputs are kept.
        if(commentresponse.comment.getId() != 0)
        {
          EditText edittext2 = (EditText)activity.cycle.getCurrentView().findViewById(0x7f070027);
          edittext2.setText("");
          edittext2.clearFocus();
          EditText edittext = (EditText)DetailActivity.getCommentLayout(activity).findViewById(0x7f07009c);
          edittext.setText("");
          edittext.clearFocus();
          ((CommentAdapter)message.obj).addComment(commentresponse.comment);
          TextView textview1 = (TextView)activity.cycle.getCurrentView().findViewById(0x7f07004d);
          // Replaces the empty-list label once the first comment exists.
          if(textview1.getText().toString().equals(activity.getString(0x7f0600d2)))
            textview1.setText(0x7f0600d4);
          XoaGoods xoagoods = (XoaGoods)DetailActivity.getGoods(activity).get(DetailActivity.getCurrentIndex(activity));
          // Writes back the same value, because ReplyRequestCallback has already added one.
          xoagoods.setCommentCount(xoagoods.getCommentCount());
          DetailActivity.getPriceView(activity).setText((new StringBuilder()).append(xoagoods.getCommentCount()).toString());
          ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(edittext.getWindowToken(), 2);
          Toast.makeText(activity, 0x7f0600ca, 0).show();
        }
        break;
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
        // Toast only knows short and long. 3000 is neither constant, so this duration is not one
        // of the standard values.
        Toast.makeText(activity, 0x7f0600cb, 3000).show();
        break;
      }

    default:
      break;
    }
  }

  final DetailActivity activity;
}
