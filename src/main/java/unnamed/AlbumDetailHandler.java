/*
 * Applies album-detail results to the activity's views. Success messages (arg1 0) carry the raw
 * JSON body in the Bundle; arg2 then picks between a full refresh (0) and appending a page (1). A
 * refresh fills the owner header, the follow button and the waterfall data. Failure messages only
 * mark a refresh error and stop the waterfall's loading state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.meltavex.j.R;
import com.meltavex.j.ui.AlbumDetailActivity;
import com.meltavex.j.ui.ProfileActivity;

import org.json.JSONObject;

public final class AlbumDetailHandler extends Handler {
  final AlbumDetailActivity activity;

  public AlbumDetailHandler(AlbumDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    DebugLog.log(msg.toString());
    AlbumDetailResponse response;

    // arg1 0 means a successful response; any other value takes the error branch at the bottom.
    if (msg.arg1 == 0) {
      try {
        // The key must match the one AlbumDetailResponseListener writes.
        String responseString = msg.getData().getString("XoaResponse");
        Log.d(AlbumDetailActivity.getTag(), "response@ " + responseString);
        JSONObject root = new JSONObject(responseString);
        response = new AlbumDetailResponse(root);
      } catch (Exception e) {
        // A body that does not parse stops the loading state and drops the message, so neither
        // setData nor appendData runs.
        AlbumDetailActivity.getWaterfall(activity).stopLoading();
        e.printStackTrace();
        return;
      }

      switch (msg.arg2) {
        case 0: {
          AlbumDetailActivity.setDescription(activity, response.name);
          // ownerId is stored as a String built by concatenation, for example 42 becomes "42".
          AlbumDetailActivity.setOwnerId(activity, response.ownerId + "");
          AlbumDetailActivity.setOwnerName(activity, response.owner);
          AlbumDetailActivity.setOwnerPic(activity, response.ownerPic);
          AlbumDetailActivity.setFollowed(activity, response.isFollowed);

          // The album name is shown as HTML, so markup in it is rendered rather than printed.
          AlbumDetailActivity.getDescriptionView(activity).setText(Html.fromHtml(AlbumDetailActivity.getDescription(activity)));
          AlbumDetailActivity.getPicLoader(activity).loadImage(AlbumDetailActivity.getOwnerPic(activity), AlbumDetailActivity.getOwnerAvatar(activity));
          AlbumDetailActivity.getFansCountView(activity).setText(response.fansCount + "");
          AlbumDetailActivity.getLikeCountView(activity).setText(response.likeCount + "");
          AlbumDetailActivity.getOwnerNameView(activity).setText(AlbumDetailActivity.getOwnerName(activity));

          DebugLog.trace("ownerId:" + AlbumDetailActivity.getOwnerId(activity));

          // The avatar and the name get the same profile listener, built from the owner fields
          // stored just above; those setters must run first or the listener gets the old values.
          AlbumDetailActivity.getOwnerAvatar(activity).setOnClickListener(
              ProfileActivity.createProfileClickListener(activity, AlbumDetailActivity.getOwnerId(activity), AlbumDetailActivity.getOwnerName(activity), AlbumDetailActivity.getOwnerPic(activity)));

          AlbumDetailActivity.getOwnerNameView(activity).setOnClickListener(
              ProfileActivity.createProfileClickListener(activity, AlbumDetailActivity.getOwnerId(activity), AlbumDetailActivity.getOwnerName(activity), AlbumDetailActivity.getOwnerPic(activity)));

          // The follow state picks the button's background; when not followed the label is
          // cleared.
          if (AlbumDetailActivity.isFollowed(activity)) {
            AlbumDetailActivity.getFollowButton(activity).setBackgroundResource(R.drawable.album_follow_button_on);
            AlbumDetailActivity.getFollowButton(activity).setText(activity.getString(R.string.album_following));
          } else {
            AlbumDetailActivity.getFollowButton(activity).setBackgroundResource(R.drawable.album_follow_button_off);
            AlbumDetailActivity.getFollowButton(activity).setText("");
          }

          // An empty list shows the loading view and turns off both pull-to-refresh and load-more;
          // a non-empty list hides it and turns both back on.
          if (ViewUtils.isEmpty(response.detailList)) {
            AlbumDetailActivity.getLoadingView(activity).setVisibility(View.VISIBLE);

            AlbumDetailActivity.getWaterfall(activity).setRefreshEnabled(false);
            AlbumDetailActivity.getWaterfall(activity).setLoadMoreEnabled(false);
          } else {
            AlbumDetailActivity.getLoadingView(activity).setVisibility(View.GONE);

            AlbumDetailActivity.getWaterfall(activity).setRefreshEnabled(true);
            AlbumDetailActivity.getWaterfall(activity).setLoadMoreEnabled(true);
          }

          // setData replaces the waterfall content; version and hasMore are kept for later paging.
          AlbumDetailActivity.getWaterfall(activity).setData(response.detailList, response.version, response.hasMore);
        }

        break;
        case 1:{
          // Append adds the page after the existing items instead of replacing them.
          AlbumDetailActivity.getWaterfall(activity).appendData(response.detailList, response.version, response.hasMore);
        }

        break;
      }
    } else {
      // Only a failed refresh (arg2 0) marks a load error; in both cases the loading state is
      // stopped.
      if (msg.arg2 == 0) {
        AlbumDetailActivity.getWaterfall(activity).setLoadError(true);
      }

      AlbumDetailActivity.getWaterfall(activity).stopLoading();
    }
  }
}
