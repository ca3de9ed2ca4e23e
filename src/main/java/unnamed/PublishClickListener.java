/*
 * Handles the upload screen's send and cancel buttons. Send logs an analytics event and requires
 * both a preview bitmap and a logged-in user. It then shows a progress dialog and either starts
 * the upload with the image path and description, or, when the description is blank, reveals the
 * status label and closes the dialog again. Cancel opens the exit dialog.
 */
package unnamed;

import com.meltavex.j.R;
import android.app.ProgressDialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.meltavex.j.ui.UploadImageActivity;
import com.umeng.analytics.MobclickAgent;

public final class PublishClickListener implements android.view.View.OnClickListener {
    final UploadImageActivity activity;

    public PublishClickListener(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == UploadImageActivity.getSendButton(activity)) {
            MobclickAgent.onEvent(activity, "clickpublish");
            if (UploadImageActivity.getPreviewBitmap(activity) != null) {
	            // 3001 is passed to LoginChecker.checkLogin. When the check returns false, nothing
	            // more happens here.
	            if (LoginChecker.checkLogin(activity, 3001)) {
	                // The progress dialog is indeterminate and cancelable. It is stored on the
	                // activity so that UploadFinishReceiver can dismiss it when the upload ends.
	                UploadImageActivity.setProgressDialog(activity, ProgressDialog.show(activity, "\u8BF7\u7A0D\u7B49\u7247\u523B...", "\u6B63\u5728\u4E0A\u4F20\u56FE\u7247...", true, true));
	                String description = UploadImageActivity.getDescriptionInput(activity).getText().toString();
	                // trim() makes whitespace-only text, such as three spaces, count as empty, so
	                // it is never uploaded.
	                if (description.trim().equals("")) {
	                    activity.getText(R.string.upload_description_empty);
	                    UploadImageActivity.getStatusLabel(activity).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.popshow_anim));
	                    UploadImageActivity.getStatusLabel(activity).setVisibility(View.VISIBLE);
	                    // The dialog was shown a few lines above, so the blank case closes it
	                    // straight away.
	                    UploadImageActivity.getProgressDialog(activity).dismiss();
	                } else {
	                    UploadImageActivity.startUpload(activity, UploadImageActivity.getImagePath(activity), description);
	                }
	            }
            } else {
                Toast.makeText(activity, activity.getString(R.string.image_unavailable), Toast.LENGTH_SHORT).show();
            }
        } else if (view == UploadImageActivity.getCancelButton(activity))
            activity.showExitDialog();
    }
}
