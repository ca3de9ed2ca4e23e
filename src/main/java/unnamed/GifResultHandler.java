/*
 * Reports a save result from the GIF screen. The progress dialog is always dismissed; what 0 then
 * shows a saved toast, 1 shows a failure toast, and any other value shows nothing.
 */
package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.GifImageViewActivity;

public final class GifResultHandler extends Handler
{
    final GifImageViewActivity activity;
    
    public GifResultHandler(GifImageViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        activity.progressDialog.dismiss();
        switch (message.what)
        {
        case 1:
            Toaster.show(activity, activity.getString(R.string.image_save_failed));
            break;

        case 0:
            Toaster.show(activity, activity.getString(R.string.image_saved));
            break;
        }
    }
}
