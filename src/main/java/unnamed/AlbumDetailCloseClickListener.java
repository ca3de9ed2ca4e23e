/*
 * Closes the album detail screen on click by finishing the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.ui.AlbumDetailActivity;

public final class AlbumDetailCloseClickListener implements View.OnClickListener {
	public AlbumDetailCloseClickListener (AlbumDetailActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	final AlbumDetailActivity activity ;
}
