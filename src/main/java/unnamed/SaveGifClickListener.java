/*
 * Click handler for saving the shown GIF. It checks that external storage is mounted and that the
 * image URL was not saved before, showing a toast if either check fails. It then opens a progress
 * dialog and starts SaveGifThread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import com.meltavex.j.R;
import com.meltavex.j.ui.GifImageViewActivity;

public final class SaveGifClickListener implements View.OnClickListener {
    final GifImageViewActivity activity;

    public SaveGifClickListener(GifImageViewActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View v) {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Toaster.show(activity, activity.getString(R.string.sdcard_invalid));
		}else{
			boolean exists = BitmapScaler.isSaved(GifImageViewActivity.getImageUrl(activity));
			if(exists){
				Toaster.show(activity, activity.getString(R.string.photo_exists));
			}else{
				// The dialog is indeterminate and can be cancelled by the user, and it is assigned
				// to the activity field before the thread starts.
				activity.progressDialog = ProgressDialog.show(activity, 
						activity.getString(R.string.dialog_title), activity.getString(R.string.save_notice), true, true);
				new SaveGifThread(this).start();
			}
		}
	}
}
