/*
 * Handles the reply to a follow or unfollow request for an album. Both paths first dismiss the
 * activity's progress dialog if it is showing. On success it flips the activity's followed flag
 * and then posts AlbumDetailFollowUiUpdater, which reads the new flag. On failure it leaves the
 * flag alone and shows a toast on the UI thread.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Context;
import android.widget.Toast;

import com.meltavex.j.ui.AlbumDetailActivity;

import org.json.JSONObject;

public final class AlbumDetailFollowCallback extends ApiCallback {

	public AlbumDetailFollowCallback (AlbumDetailActivity activity, Context context){
		super(context);
		this.activity = activity ;
	}
	
	@Override
	public final void onFailure(HttpRequest request, final Exception exception) {
        if (AlbumDetailActivity.getProgressDialog(activity) != null && AlbumDetailActivity.getProgressDialog(activity).isShowing()){
        	AlbumDetailActivity.getProgressDialog(activity).dismiss();
        }
        // A server error whose code is internal_error.SELF_CANNOT_BE_FOLLOWED ends the method with
        // no toast. A missing body, unparsable JSON or an absent error object falls through to the
        // failure toast.
        if (request != null){
            String body = request.getResponseBody();
            if (body != null){
                try {
                    JSONObject root = new JSONObject(body);
                    String errorCode = root.getJSONObject("error").getString("code");
                    if (errorCode.equals("internal_error.SELF_CANNOT_BE_FOLLOWED")){
                        return;
                    }
                } catch (Exception e) {
                }
            }
        }
        
        // The flag still holds its value from before the request, so true means an unfollow was
        // tried and failed.
        if (AlbumDetailActivity.isFollowed(activity)){
            activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.album_unfollow_failed), Toast.LENGTH_LONG).show());
        } else {
            activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.album_follow_failed), Toast.LENGTH_LONG).show());
        }
      
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		if (AlbumDetailActivity.getProgressDialog(activity) != null && AlbumDetailActivity.getProgressDialog(activity).isShowing()){
			AlbumDetailActivity.getProgressDialog(activity).dismiss();
		}
		// The toggle must come before the updater is posted, because the updater picks its toast
		// and button look from the new value. For example, false before the request becomes true,
		// which gives the follow-success UI.
		AlbumDetailActivity.setFollowed(activity, ! AlbumDetailActivity.isFollowed(activity));
		activity.runOnUiThread(new AlbumDetailFollowUiUpdater(this));
	}
	
	final AlbumDetailActivity activity ;
}
