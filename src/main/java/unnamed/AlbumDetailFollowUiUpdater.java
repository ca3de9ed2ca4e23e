package unnamed;

import android.widget.Toast;

import com.meltavex.j.ui.AlbumDetailActivity;

/**
 * Shows the toast and like button for the liked state just set by the follow callback.
 */
final class AlbumDetailFollowUiUpdater implements Runnable {

	AlbumDetailFollowUiUpdater(AlbumDetailFollowCallback albumDetailFollowCallback) {
		this.owner = albumDetailFollowCallback ;
	}
	
	@Override
	public final void run() {
		if (AlbumDetailActivity.isLiked(owner.activity)){
			Toast.makeText(owner.activity, owner.activity.getString(2131099968), Toast.LENGTH_LONG).show();
			// Liked shows text on the button; not liked clears the text and uses another
			// background.
			AlbumDetailActivity.getLikeButton(owner.activity).setText(owner.activity.getString(2131099942));
			AlbumDetailActivity.getLikeButton(owner.activity).setBackgroundResource(2130837878);
		} else {
			Toast.makeText(owner.activity, owner.activity.getString(2131099970), Toast.LENGTH_LONG).show();
			AlbumDetailActivity.getLikeButton(owner.activity).setBackgroundResource(2130837753);
		    AlbumDetailActivity.getLikeButton(owner.activity).setText("");
		}
      
	}
	
	private final AlbumDetailFollowCallback owner ;
}
