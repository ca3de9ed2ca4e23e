/*
 * Reports the outcome of saving an image through Toaster: message 0 shows the saved text, message
 * 1 shows the failure text, and other values do nothing.
 */
package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.DetailActivity;

public final class ImageSaveResultHandler extends Handler
{

  public ImageSaveResultHandler(DetailActivity activity)
  {
    super();
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    switch(message.what)
    {
    case 0:
      Toaster.show(activity, activity.getString(R.string.image_saved));
      return;

    case 1:
      Toaster.show(activity, activity.getString(R.string.image_save_failed));
      return;
    }
  }

  final DetailActivity activity;
}
