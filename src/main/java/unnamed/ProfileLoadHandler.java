/*
 * Fills the profile screen from a loaded user profile. arg1 0 means the load failed and only shows
 * a toast. Otherwise, the bundle string under "response" is parsed and its response.data object
 * becomes a UserInfo stored on the activity. The counts, name, avatar and follow button are then
 * refreshed from that object. A JSON error is only printed, and the views keep whatever they
 * showed before.
 */
package unnamed;

import com.meltavex.j.R;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.meltavex.j.ui.ProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileLoadHandler extends Handler
{
	final ProfileActivity activity;

	public ProfileLoadHandler(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		if (message.arg1 == 0) {
			Toast.makeText(activity, activity.getString(R.string.load_failed), Toast.LENGTH_LONG).show();
		} else {
			try {
				// The data key must exist under response; if it is missing, getJSONObject throws
				// the JSONException caught below, before the profile is replaced.
				final JSONObject data = new JSONObject(message.getData().getString("response")).optJSONObject("response").getJSONObject("data");
				activity.profile = new UserInfo(data);
				Log.d("ProfileActivity", " profile id:" + activity.profile.id);
				ProfileActivity.getFansCountView(activity).setText(String.valueOf(activity.profile.likeCount));
				// The like-count view shows fansCount, the same field FollowResultHandler changes
				// after a follow or unfollow.
				ProfileActivity.getLikeCountView(activity).setText(String.valueOf(activity.profile.fansCount));
				ProfileActivity.getPhotoCountView(activity).setText(String.valueOf(activity.profile.shareCount));
				ProfileActivity.getAlbumCountView(activity).setText(String.valueOf(activity.profile.albumCount));
				ProfileActivity.getNameView(activity).setText(activity.profile.name);

				// The hint is rebuilt only while the message input has focus, so an input that is
				// already open shows the loaded name.
				if (ProfileActivity.getMessageInput(activity).hasFocus()) {
					final String name = ProfileActivity.getNameView(activity).getText().toString();
					ProfileActivity.getMessageInput(activity).setHint(Html.fromHtml("给 <font color=#ff486f>" + name + "</font> 的私信:"));
				}

				// The avatar is loaded from the first entry of the profile's pictures.
				ProfileActivity.getImageLoader(activity).loadImage((String) activity.profile.pictures.get(0), ProfileActivity.getAvatarView(activity));
				// The button background follows the server's isFollow flag; a user already
				// followed gets the unfollow background.
				if (activity.profile.isFollow) {
					ProfileActivity.getFollowButton(activity).setBackgroundResource(R.drawable.unfollow_button_bg);
				} else {
					ProfileActivity.getFollowButton(activity).setBackgroundResource(R.drawable.follow_button_bg);
				}
			} catch (final JSONException exception) {
				exception.printStackTrace();
			}
		}
	}
}
