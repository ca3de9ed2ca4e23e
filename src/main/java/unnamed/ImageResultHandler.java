/*
 * Closes the activity's progress dialog and shows a toast for a save result: what 0 means the
 * image was saved, and what 1 means saving failed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.R;
import com.meltavex.j.ui.ImageViewActivity;

public final class ImageResultHandler extends Handler {
    final ImageViewActivity activity;

    public ImageResultHandler(ImageViewActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void handleMessage(Message msg)
	{
		// The dialog is dismissed for every message, including codes other than 0 and 1, which
		// show no toast.
		activity.progressDialog.dismiss();
		switch (msg.what)
		{
		case 0:
			Toaster.show(activity, activity.getString(R.string.image_saved));
			break;
		case 1:
			Toaster.show(activity, activity.getString(R.string.image_save_failed));
			break;
		}
	}
}
