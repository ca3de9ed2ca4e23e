/*
 * Applies like-list results to the LikeActivity waterfall. arg1 gives the outcome, where 0 is
 * success and any other value is failure. arg2 gives the request kind, 0 for the first page and 1
 * for the next, as set by the two like-list callbacks. A successful body is parsed into items, a
 * version and a has-more flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.j.ui.LikeActivity;

import org.json.JSONObject;

public final class LikeListHandler extends Handler {
    final LikeActivity activity;

    public LikeListHandler(LikeActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void handleMessage(Message msg)
	{
        if (msg.arg1 == 0)
        {
        	String response = msg.getData().getString("XoaResponse");
        	VersionedPageResponse result = null;
			try {
				// A body that fails to parse stops the loading indicator and drops the message
				// without touching the data.
				result = new VersionedPageResponse(new JSONObject(response));
			} catch (Exception e) {
				LikeActivity.getWaterfall(activity).stopLoading();
				e.printStackTrace();
				return;
			}
        	
        	switch (msg.arg2)
        	{
        	// load the first page
        	case 0:
        		// An empty first page turns off load-more and shows the loading view, and the
        		// empty list is still passed to setData below.
        		if (ViewUtils.isEmpty(result.items))
                {
        			LikeActivity.getWaterfall(activity).setLoadMoreEnabled(false);
        			LikeActivity.showLoading(activity);
                }
        		else
        		{
        			LikeActivity.getLoadingView(activity).setVisibility(View.GONE);
        			LikeActivity.getWaterfall(activity).setLoadMoreEnabled(true);
        		}
        		LikeActivity.getWaterfall(activity).setData(result.items, result.version, result.hasMore);
        		break;
        	// load the next page
        	case 1:
        		LikeActivity.getLoadingView(activity).setVisibility(View.GONE);
        		LikeActivity.getWaterfall(activity).appendData(result.items, result.version, result.hasMore);
        		break;
        	}
        }
        else
        {
        	// Only a failed first page marks a load error; a failed next page just stops loading.
        	if (msg.arg2 == 0)
        		LikeActivity.getWaterfall(activity).setLoadError(true);
        	LikeActivity.getWaterfall(activity).stopLoading();
        }
	}
}
