/*
 * Passes a live feed request's body, with the page index the request was made for, to
 * LiveActivity.showStatus. A failure passes null as the body, so showStatus receives the same page
 * index either way.
 */
package unnamed;

import android.content.Context;

import com.meltavex.j.ui.LiveActivity;

public final class LiveRequestCallback extends ApiCallback {
    final LiveActivity activity;
    private final int pageIndex;
	
	public LiveRequestCallback(LiveActivity activity, Context context, int pageIndex)
	{
		super(context);
        this.activity = activity;
		this.pageIndex = pageIndex;
	}
	 @Override
		public final void onSuccess(HttpRequest request) 
		{
		 LiveActivity.showStatus(activity, pageIndex, request.getResponseBody());
		}

	    @Override
		public final void onFailure(HttpRequest request, Exception exception) 
		{
			LiveActivity.showStatus(activity, pageIndex, null);
		}
}
