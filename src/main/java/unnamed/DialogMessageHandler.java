package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.DetailActivity;

/**
 * Maps message 0 and message 1 to two fixed toasts. Other codes do nothing.
 */
public final class DialogMessageHandler extends Handler
{

  public DialogMessageHandler(DetailActivity detailactivity)
  {
    super();
    activity = detailactivity;
  }

  public final void handleMessage(Message message)
  {
    switch(message.what)
    {
    case 0:
      Toaster.show(activity, activity.getString(0x7f060102));
      return;

    case 1:
      Toaster.show(activity, activity.getString(0x7f060104));
      return;
    }
  }

  final DetailActivity activity;
}
