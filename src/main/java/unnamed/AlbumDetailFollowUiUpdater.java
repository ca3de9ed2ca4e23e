/*
 * Updates the follow button and shows a toast on the UI thread after a successful toggle, reading
 * the followed flag that AlbumDetailFollowCallback has already flipped.
 */
package unnamed;

import com.meltavex.j.R;
import android.widget.Toast;

import com.meltavex.j.ui.AlbumDetailActivity;

final class AlbumDetailFollowUiUpdater implements Runnable {

	AlbumDetailFollowUiUpdater(AlbumDetailFollowCallback callback) {
		this.owner = callback ;
	}
	
	@Override
	public final void run() {
		// True here means the request that just finished was a follow.
		if (AlbumDetailActivity.isFollowed(owner.activity)){
			Toast.makeText(owner.activity, owner.activity.getString(R.string.album_follow_success), Toast.LENGTH_LONG).show();
			AlbumDetailActivity.getFollowButton(owner.activity).setText(owner.activity.getString(R.string.album_following));
			AlbumDetailActivity.getFollowButton(owner.activity).setBackgroundResource(R.drawable.album_follow_button_on);
		} else {
			Toast.makeText(owner.activity, owner.activity.getString(R.string.album_unfollow_success), Toast.LENGTH_LONG).show();
			// After an unfollow the button gets the off background and empty text instead of a
			// label.
			AlbumDetailActivity.getFollowButton(owner.activity).setBackgroundResource(R.drawable.album_follow_button_off);
		    AlbumDetailActivity.getFollowButton(owner.activity).setText("");
		}
      
	}
	
	private final AlbumDetailFollowCallback owner ;
}
