/*
 * Receives results from the effects screen's background work on the main thread. Every message
 * first closes the progress dialog and refreshes the display. Then what 0 shows a newly processed
 * bitmap, 1 carries a saved file path in obj and routes it by the screen's called_by extra, and 2
 * and 3 show error toasts.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meltavex.j.ui.EffectsPreviewActivity;
import com.meltavex.j.ui.UploadImageActivity;

public final class ProcessResultHandler extends Handler
{
    final EffectsPreviewActivity activity;
    
    public ProcessResultHandler(EffectsPreviewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        EffectsPreviewActivity.getProgressDialog(activity).dismiss();
        EffectsPreviewActivity.updateDisplay(activity);
        switch (message.what)
        {
        default:
            break;

        case 0:
            // Case 0 follows ImageProcessTask, which stores the bitmap before sending the message.
            EffectsPreviewActivity.getPreview(activity).setBitmapWithoutCrop(EffectsPreviewActivity.getBitmap(activity));
            break;

        case 1:
            // A called_by of 1 opens the upload screen and keeps this one; 2 does the same but
            // closes this one; 3 hands the path back and closes; any other value does nothing.
            if (1 == EffectsPreviewActivity.getLaunchExtras(activity).getInt("called_by"))
            {
                Intent intent = new Intent(activity, UploadImageActivity.class);
                // obj is the saved file path that SaveImageThread sets.
                intent.putExtra("imagepath", message.obj.toString());
                activity.startActivity(intent);
            } else
            if (2 == EffectsPreviewActivity.getLaunchExtras(activity).getInt("called_by"))
            {
                Intent intent = new Intent(activity, UploadImageActivity.class);
                intent.putExtra("imagepath", message.obj.toString());
                activity.startActivity(intent);
                activity.finish();
            } else
            if (3 == EffectsPreviewActivity.getLaunchExtras(activity).getInt("called_by"))
            {
                EffectsPreviewActivity.returnImagePath(activity, message.obj.toString());
                activity.finish();
            }
            break;

        // 2 is an error, 3 a saved file that is too large.
        case 2:
            Toast.makeText(activity, activity.getString(R.string.image_unavailable), Toast.LENGTH_SHORT).show();
            break;

        case 3:
            Toast.makeText(activity, activity.getString(R.string.image_too_large), Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
