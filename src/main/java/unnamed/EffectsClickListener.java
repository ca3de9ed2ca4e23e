/*
 * Dispatches clicks on the effects screen's save, back and rotate buttons by comparing the clicked
 * view to each. Save shows a progress dialog and hands the work to a background thread, which
 * reports through the screen's UI handler. Back returns to the upload screen or closes this one.
 * Rotate turns the working bitmap a quarter turn and keeps the stored rotation in step, so later
 * processing decodes at the same angle.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Toast;

import com.meltavex.j.ui.EffectsPreviewActivity;
import com.meltavex.j.ui.UploadImageActivity;
import com.meltavex.j.util.ApplicationState;

public final class EffectsClickListener
    implements android.view.View.OnClickListener
{
    final EffectsPreviewActivity activity;
    
    public EffectsClickListener(EffectsPreviewActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Views are matched by identity, so a click from any other view does nothing.
        if (view == EffectsPreviewActivity.getSaveButton(activity))
        {
            if (EffectsPreviewActivity.getBitmap(activity) != null)
            {
                EffectsPreviewActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.effects_saving_image));
                EffectsPreviewActivity.getProgressDialog(activity).setCancelable(true);
                // The dialog is shown before the thread starts, so it is already up when a result
                // message arrives to dismiss it.
                EffectsPreviewActivity.getProgressDialog(activity).show();
                (new SaveImageThread(this)).start();
            } else
            {
                Toast.makeText(activity, activity.getString(R.string.image_unavailable), Toast.LENGTH_SHORT).show();
            }
        } else
        if (view == EffectsPreviewActivity.getBackButton(activity))
        {
            // A called_by of 2 sends the user back to the upload screen with the image path from
            // the global bundle; any other value just closes this screen.
            if (2 == EffectsPreviewActivity.getLaunchExtras(activity).getInt("called_by"))
            {
                Intent intent = new Intent(activity, UploadImageActivity.class);
                intent.putExtra("imagepath", ApplicationState.getGlobalBundle().getString("imagepath"));
                // SINGLE_TOP with CLEAR_TOP reuses an existing upload screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else
            {
                activity.finish();
            }
        } else
        if (view == EffectsPreviewActivity.getRotateButton(activity) && EffectsPreviewActivity.getBitmap(activity) != null)
        {
            // Rotation stays in 0, 90, 180 or 270: from 270, adding 90 gives 360, and 360 % 360
            // gives 0.
            EffectsPreviewActivity.setRotation(activity, EffectsPreviewActivity.getRotation(activity) + 90);
            EffectsPreviewActivity.setRotation(activity, EffectsPreviewActivity.getRotation(activity) % 360);
            Bitmap bitmap = EffectsPreviewActivity.getBitmap(activity);
            Matrix matrix = new Matrix();
            matrix.postRotate(90F);
            // The rotated copy is made before the source is recycled; a quarter turn swaps width
            // and height, so 800x600 becomes 600x800.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != null)
                bitmap.recycle();
            EffectsPreviewActivity.setBitmap(activity, rotatedBitmap);
            // The preview gets the new bitmap, since the one it held has just been recycled.
            EffectsPreviewActivity.getPreview(activity).updateBitmap(EffectsPreviewActivity.getBitmap(activity));
        }
    }
}
