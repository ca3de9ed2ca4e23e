package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.Tab5Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the profile header from response.data when arg1 is nonzero. The four counts are shown as
 * plain decimal text.
 */
public final class ProfileLoadHandler2 extends Handler {
    final Tab5Activity activity;

    public ProfileLoadHandler2(Tab5Activity tab5activity) {
        activity = tab5activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.arg1 != 0)
            try {
                // optJSONObject yields null if "response" is missing, and the getJSONObject call
                // that follows would then throw NullPointerException. Only JSONException is caught
                // below.
                activity.userInfo = new UserInfo((new JSONObject(message.getData().getString("response"))).optJSONObject("response").getJSONObject("data"));
                Log.d("Tab5Activity", (new StringBuilder(" profile id:")).append(activity.userInfo.id).toString());
                Tab5Activity.getLikeCountText(activity).setText((new StringBuilder(String.valueOf(activity.userInfo.likeCount))).toString());
                Tab5Activity.getFansCountText(activity).setText((new StringBuilder(String.valueOf(activity.userInfo.fansCount))).toString());
                Tab5Activity.getMessageCountText(activity).setText((new StringBuilder(String.valueOf(activity.userInfo.msgCount))).toString());
                Tab5Activity.getCommentCountText(activity).setText((new StringBuilder(String.valueOf(activity.userInfo.commentedCount))).toString());
                Tab5Activity.getNameText(activity).setText(activity.userInfo.name);
                // Expects at least one picture URL and shows the first one as the avatar.
                Tab5Activity.getPhotoLoader(activity).loadImage((String)activity.userInfo.pictures.get(0), Tab5Activity.getAvatarView(activity));
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
    }
}
