package unnamed;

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

	public ProfileLoadHandler(final ProfileActivity profileactivity) {
		activity = profileactivity;
	}

	@Override
	public final void handleMessage(final Message message) {
		// arg1 of 0 means the response could not be packed, so only an error toast is shown.
		if (message.arg1 == 0) {
			Toast.makeText(activity, activity.getString(2131099761), Toast.LENGTH_LONG).show();
		} else {
			try {
				// Expects the body shape {"response":{"data":{...}}}; a missing "response" object
				// gives null here and throws outside the JSONException catch.
				final JSONObject data = new JSONObject(message.getData().getString("response")).optJSONObject("response").getJSONObject("data");
				final UserInfo loadedProfile = new UserInfo(data);
				activity.profile = loadedProfile;
				Log.d("ProfileActivity", " profile id:" + activity.profile.id);
				// likeCount goes to the fans view and fansCount to the like view; the follow
				// handler updates the like view from fansCount to match.
				activity.getFansCountView().setText(new StringBuilder(String.valueOf(activity.profile.likeCount)).toString());
				activity.getLikeCountView().setText(new StringBuilder(String.valueOf(activity.profile.fansCount)).toString());
				activity.getPhotoCountView().setText(new StringBuilder(String.valueOf(activity.profile.shareCount)).toString());
				activity.getAlbumCountView().setText(new StringBuilder(String.valueOf(activity.profile.albumCount)).toString());
				activity.getNameView().setText(activity.profile.name);

				// The hint uses the name just loaded, and only when the message input already has
				// focus.
				if (activity.getSearchInput().hasFocus()) {
					final String name = activity.getNameView().getText().toString();
					activity.getSearchInput().setHint(Html.fromHtml("给 <font color=#ff486f>" + name + "</font> 的私信:"));
				}

				// Assumes at least one picture; an empty list throws here.
				activity.getImageLoader().loadImage((String) activity.profile.pictures.get(0), activity.getAvatarView());
				if (activity.profile.isFollow) {
					activity.getFollowButton().setBackgroundResource(2130837881);
				} else {
					activity.getFollowButton().setBackgroundResource(2130837876);
				}
			} catch (final JSONException exception) {
				exception.printStackTrace();
			}
		}
	}
}
