/*
 * On any message, closes the loading dialog and shows the GIF drawable the activity already holds;
 * the message content is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.GifImageViewActivity;

public final class GifLoadHandler extends Handler
{
    final GifImageViewActivity activity;
    
    public GifLoadHandler(GifImageViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        activity.progressDialog.dismiss();
        GifImageViewActivity.getImageView(activity).setImageDrawable(activity.drawable);
    }
}
