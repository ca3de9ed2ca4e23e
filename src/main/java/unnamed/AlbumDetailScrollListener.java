/*
 * Passes waterfall scroll events from the album detail view to the activity's waterfall: reaching
 * the bottom may load the next page, and each scroll change passes on its delta.
 */
package unnamed;

import android.util.Log;

import com.meltavex.j.ui.AlbumDetailActivity;

public final class AlbumDetailScrollListener implements WaterfallListener{
	public AlbumDetailScrollListener (AlbumDetailActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onScrollToBottom() {
		Log.d("Waterfall", "Scroll to bottom");
        // Nothing happens when canLoadMore is false; otherwise startLoading runs before loadMore.
        if (AlbumDetailActivity.getWaterfall(activity).canLoadMore()){
        	AlbumDetailActivity.getWaterfall(activity).startLoading();
        	AlbumDetailActivity.loadMore(activity);
        }
	}
	
	@Override
	public final void onScrolled(int top, int oldTop) {
		// Passes the signed change: top 300 with oldTop 250 gives 50, and scrolling back the same
		// distance gives -50.
		AlbumDetailActivity.getWaterfall(activity).updateScroll(top - oldTop);

	}
	
	@Override
	public final void onScroll() {
    	Log.d("Waterfall", "onScroll");
	}
	
	@Override
	public final void onScrollToTop() {
		Log.d("Waterfall", "Scroll to top");
	}

	
	final AlbumDetailActivity activity ;
}
