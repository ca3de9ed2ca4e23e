package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.WaterfallActivity;

import org.json.JSONObject;

/**
 * Applies WaterfallActivity's page results: arg1 0 is success and 1 failure; arg2 0 is the first
 * page and 1 the next page.
 */
public final class WaterfallHandler extends Handler {
	final WaterfallActivity activity;

	public WaterfallHandler(WaterfallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.arg1 == 0) {
			VersionedPageResponse response;
			try {
				response = new VersionedPageResponse(new JSONObject(message.getData().getString("XoaResponse")));
			} catch (Exception e) {
				WaterfallActivity.getWaterfall(activity).stopLoading();
				e.printStackTrace();
				return;
			}
			if (message.arg2 == 0) {
				WaterfallActivity.getWaterfall(activity).setData(response.items, response.version, response.hasMore);
			} else {
				WaterfallActivity.getWaterfall(activity).appendData(response.items, response.version, response.hasMore);
			}
		} else {
			// A failed first page shows the retry view; a failed next page only stops loading.
			if (message.arg2 == 0) {
				WaterfallActivity.getWaterfall(activity).setLoadError(true);
			}
			WaterfallActivity.getWaterfall(activity).stopLoading();
		}
	}
}
