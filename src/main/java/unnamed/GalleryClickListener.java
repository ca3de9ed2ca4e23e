/*
 * Handles the gallery choice in the main screen's photo popup. It logs an analytics event, closes
 * the popup and opens a content picker for any image type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

public final class GalleryClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Activity hostActivity;

	public GalleryClickListener(MainActivity activity, Activity hostActivity) {
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	@Override
	public final void onClick(View view) {
        MobclickAgent.onEvent(activity, "clickphoto");
        activity.photoPopup.dismiss();
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
        pickIntent.setType("image/*");
        // Request code 1003 lets hostActivity's onActivityResult tell this pick apart from the
        // camera's 1002.
        this.hostActivity.startActivityForResult(pickIntent, 1003);
	}
}
