/*
 * Drives the reply UI on the current detail page from two messages. Message 1 carries a name in
 * obj and two pixel values in arg1 and arg2, and shows a popup. Clicking that popup sends message
 * 0 with the same name back here through ReplyItemClickListener. Message 0 hides the comment
 * input, shows the reply layout, and fills and focuses its input with a prefix and the name.
 */
package unnamed;

import android.content.Context;
import com.meltavex.j.R;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.meltavex.j.ui.DetailActivity;

public final class DetailReplyHandler extends Handler
{

  public DetailReplyHandler(DetailActivity activity)
  {
    super();
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    if(message.what == 0)
    {
      String name = (String)message.obj;
      RelativeLayout inputLayout = (RelativeLayout)activity.cycle.getCurrentView().findViewById(R.id.detail_edit_comment);
      if(inputLayout.getVisibility() == View.VISIBLE)
        inputLayout.setVisibility(View.GONE);
      DetailActivity.getCommentLayout(activity).setVisibility(View.VISIBLE);
      EditText replyInput = (EditText)DetailActivity.getCommentLayout(activity).findViewById(R.id.detail_reply_input);
      // The name is inserted into HTML and drawn in a fixed colour. The cursor is then moved to
      // the end so typing follows the prefix.
      replyInput.setText(Html.fromHtml("\u56DE\u590D <font color=#ff486f>" + name + "</font>:"));
      replyInput.setSelection(replyInput.getText().length());
      // The keyboard is toggled only while pageContainer is visible.
      if(activity.pageContainer.getVisibility() == View.VISIBLE)
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
      replyInput.requestFocus();
    } else if(message.what == 1)
    {
      View view = LayoutInflater.from(activity).inflate(R.layout.detail_reply_popup, null);
      ListView listView = (ListView)activity.cycle.getCurrentView().getChildAt(0);
      // Any earlier popup is dismissed first, so only one menuWindow is open at a time.
      if(activity.menuWindow != null)
        activity.menuWindow.dismiss();
      // The popup is square with side arg2 minus arg1, so arg1 100 and arg2 260 give 160 by 160.
      // arg2 is also the vertical offset used when it is shown.
      activity.menuWindow = new PopupWindow(view, message.arg2 - message.arg1, message.arg2 - message.arg1);
      activity.menuWindow.setFocusable(true);
      activity.menuWindow.setOutsideTouchable(true);
      activity.menuWindow.update();
      activity.menuWindow.setBackgroundDrawable(new BitmapDrawable());
      String name = (String)message.obj;
      Log.d("DetailActivity", "getName:  " + name);
      view.setOnClickListener(
          new ReplyItemClickListener(this, name));
      // Anchors the popup to the first list row below the headers.
      activity.menuWindow.showAtLocation(listView.getChildAt(listView.getHeaderViewsCount()), Gravity.TOP | Gravity.RIGHT, 0, message.arg2);
    }
  }

  final DetailActivity activity;
}
