/*
 * Starts an asynchronous POST that follows or unfollows the shown album, depending on the
 * activity's current followed flag, after showing a progress dialog.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.View;

import com.meltavex.j.ui.AlbumDetailActivity;

public final class AlbumFollowClickListener implements View.OnClickListener {
	public AlbumFollowClickListener (AlbumDetailActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View v) {
        // The login check gets request code 10001, and when it fails the method returns before any
        // dialog is shown or request is sent.
        if (!LoginChecker.checkLogin(activity, 10001)){
            return;
        }
        AlbumDetailActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.please_wait));
        AlbumDetailActivity.getProgressDialog(activity).show();
        HttpRequest request = new HttpRequest();
        request.setMethod("POST");
        if (AlbumDetailActivity.isFollowed(activity)){ // 已关注则发送取消关注请求
            // Unfollowing needs both the album id and the owner id, while following needs only the
            // album id.
            String url = ApiUrls.getAlbumUnfollowUrl(AlbumDetailActivity.getAlbumId(activity), AlbumDetailActivity.getOwnerId(activity));
            request.setUrl(url);
        }
        else {
            String url = ApiUrls.getAlbumFollowUrl(AlbumDetailActivity.getAlbumId(activity));
            request.setUrl(url);
        }
        new AsyncHttpRequest(request, AlbumDetailActivity.getRefreshListener(activity)).startThread();
	}

	final AlbumDetailActivity activity ;
}
