/*
 * Handles a page of comment items from the server for the comment screen. A loadMode of 0 replaces
 * the activity's comment list, and any other value appends to it. The reply's hasMore flag is
 * stored, and when it is false the no-more hint is posted. The method ends by calling updateOnUi
 * with 0 on success or -1 on a request or JSON failure.
 */
package unnamed;

import android.content.Context;

import com.meltavex.j.ui.CommentMeActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentMeLoadCallback extends ApiCallback {
	public CommentMeLoadCallback (CommentMeActivity activity, Context context, int loadMode){
		super(context);
		this.activity = activity ;
		this.loadMode = loadMode ;
	}
	
	@Override
	public final void onFailure(HttpRequest request, final Exception exception) {
		CommentMeActivity.updateOnUi(activity, -1);
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		try {
			JSONObject root = new JSONObject(request.getResponseBody());
			GoodsListResponse response = new GoodsListResponse(root);
			// Makes sure a list exists so the append branch never calls addAll on null.
			if (CommentMeActivity.getComments(activity) == null){
				CommentMeActivity.setComments(activity, new ArrayList());
			}
			if (loadMode == 0){
				// Mode 0 stores response.items itself as the list, so later appends grow that same
				// list.
				CommentMeActivity.setComments(activity, response.items);
			} else {
				CommentMeActivity.getComments(activity).addAll(response.items);
			}
			// hasMore gates further loads.
			CommentMeActivity.setHasMore(activity, response.hasMore);
			if (!CommentMeActivity.hasMore(activity)){
	            // 作空信息标示
	            activity.runOnUiThread(new CommentMeEmptyHintRunnable(this));
	        }
			CommentMeActivity.updateOnUi(activity, 0);
		} catch (JSONException e) {
			CommentMeActivity.updateOnUi(activity, -1);
		}
	}
	
	final CommentMeActivity activity ;
	private final int loadMode;

}
