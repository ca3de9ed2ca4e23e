/*
 * Applies a follow result on the profile screen's main thread. The progress dialog is dismissed in
 * every case. On success it swaps the follow button background, shows a centered toast, and
 * updates the cached profile's follow flag and fan count so they match the server.
 */
package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.meltavex.j.ui.ProfileActivity;

public final class FollowResultHandler extends Handler
{
	final ProfileActivity activity;

	public FollowResultHandler(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		ProfileActivity.getProgressDialog(activity).dismiss();
		// Any arg1 other than 1 counts as success; a failure only closes the dialog and gives no
		// toast.
		if (message.arg1 != 1) {
			if (message.arg2 == 0) {
				ProfileActivity.getFollowButton(activity).setBackgroundResource(R.drawable.unfollow_button_bg);
				final Toast toast = Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				activity.profile.isFollow = true;
				activity.profile.fansCount++;
				// This view is the same one ProfileLoadHandler fills with fansCount, so it stays
				// in step with the cached profile.
				ProfileActivity.getLikeCountView(activity).setText(String.valueOf(activity.profile.fansCount));
			} else {
				ProfileActivity.getFollowButton(activity).setBackgroundResource(R.drawable.follow_button_bg);
				final Toast toast = Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				activity.profile.isFollow = false;
				// The count is floored at zero, so unfollowing with a count of 0 keeps 0 instead
				// of showing -1.
				if (activity.profile.fansCount > 0) {
					activity.profile.fansCount--;
				}
				ProfileActivity.getLikeCountView(activity).setText(String.valueOf(activity.profile.fansCount));
			}
		}
	}
}
