/*
 * Responds to a refresh request by having the album detail activity reload its album.
 */
package unnamed;

import com.meltavex.j.ui.AlbumDetailActivity;

public final class AlbumDetailRefreshListener implements RefreshListener {
	public AlbumDetailRefreshListener (AlbumDetailActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onRefresh() {
        AlbumDetailActivity.reloadAlbum(activity);
	}
	
	final AlbumDetailActivity activity;
	

}
