/*
 * Handles the photo-capture choice in the main screen's photo popup. It logs an analytics event
 * and closes the popup. When external storage is mounted, it asks a camera app to write its
 * picture to the given path; otherwise it shows a short toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public final class CameraClickListener implements View.OnClickListener {
	final MainActivity activity;
	 private final String photoPath;
	private final Activity hostActivity;

	public CameraClickListener(MainActivity activity, String photoPath,
			Activity hostActivity) {
		this.activity = activity;
		this.photoPath = photoPath;
		this.hostActivity = hostActivity;
	}

	@Override
	public final void onClick(View view) {
        MobclickAgent.onEvent(activity, "clickpaizhao");
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so the camera intent is only sent
        // while external storage is mounted.
        if (Environment.getExternalStorageState().equals("mounted")) {
            activity.photoPopup.dismiss();
            Intent intent=new  Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(photoPath)));
            // The result comes back to hostActivity's onActivityResult under request code 1002,
            // which keeps it apart from the gallery's 1003.
            hostActivity.startActivityForResult(intent, 1002);

        } else {
            activity.photoPopup.dismiss();
            Toast.makeText(activity, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show();
        }
	}
}
