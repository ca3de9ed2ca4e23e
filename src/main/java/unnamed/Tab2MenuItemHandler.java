package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.Tab2MenuItemActivity;

import org.json.JSONObject;

/**
 * Applies a page of a category's goods to its waterfall: arg1 0 success, 1 failure; arg2 0 the
 * first page (replaces), 1 the next page (appended).
 */
public final class Tab2MenuItemHandler extends Handler {
	final Tab2MenuItemActivity activity;

	public Tab2MenuItemHandler(Tab2MenuItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.arg1 == 0) {
			VersionedPageResponse response;
			try {
				response = new VersionedPageResponse(new JSONObject(message.getData().getString("XoaResponse")));
			} catch (Exception e) {
				Tab2MenuItemActivity.getWaterfall(activity).stopLoading();
				e.printStackTrace();
				return;
			}
			if (message.arg2 == 0) {
				Tab2MenuItemActivity.getWaterfall(activity).setData(response.items, response.version, response.hasMore);
			} else if (!Tab2MenuItemActivity.getWaterfall(activity).isRefreshing()) {
				// A next page arriving during a refresh is dropped, not appended to data being replaced.
				Tab2MenuItemActivity.getWaterfall(activity).appendData(response.items, response.version, response.hasMore);
			}
		} else {
			if (message.arg2 == 0) {
				Tab2MenuItemActivity.getWaterfall(activity).setLoadError(true);
			}
			Tab2MenuItemActivity.getWaterfall(activity).stopLoading();
		}
	}
}
