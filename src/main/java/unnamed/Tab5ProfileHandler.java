/*
 * Applies a profile response on the handler's thread. It parses the JSON string from the message
 * Bundle into a new UserInfo, stores it on the activity, fills the like, fans, message, comment
 * and name labels, and loads the first picture into the avatar.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.Tab5Activity;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tab5ProfileHandler extends Handler {
    final Tab5Activity activity;

    public Tab5ProfileHandler(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // arg1 0 marks a response that Tab5ProfileCallback could not pack into the Bundle, and it
        // is skipped. Any other value is parsed.
        if (message.arg1 != 0)
            try {
                // The string must hold an object whose response member contains a data object. If
                // data is missing, getJSONObject throws before UserInfo is built, and the old
                // userInfo and labels stay as they were.
                activity.userInfo = new UserInfo((new JSONObject(message.getData().getString("response"))).optJSONObject("response").getJSONObject("data"));
                Log.d("Tab5Activity", " profile id:" + activity.userInfo.id);
                Tab5Activity.getLikeCountText(activity).setText(String.valueOf(activity.userInfo.likeCount));
                Tab5Activity.getFansCountText(activity).setText(String.valueOf(activity.userInfo.fansCount));
                Tab5Activity.getMessageCountText(activity).setText(String.valueOf(activity.userInfo.msgCount));
                Tab5Activity.getCommentCountText(activity).setText(String.valueOf(activity.userInfo.commentedCount));
                Tab5Activity.getNameText(activity).setText(activity.userInfo.name);
                // The avatar is always taken from the first entry of pictures, which is also where
                // PortraitRefreshHandler inserts the portrait.
                Tab5Activity.getPhotoLoader(activity).loadImage((String)activity.userInfo.pictures.get(0), Tab5Activity.getAvatarView(activity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
