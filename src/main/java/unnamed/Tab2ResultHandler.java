/*
 * Applies second-tab results to the waterfall. A success body is parsed into a
 * VersionedPageResponse that replaces the data when arg2 is 0 or is appended when arg2 is 1. A
 * failure stops loading and, for a first page, flags a load error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.Tab2Activity;

import org.json.JSONObject;

public final class Tab2ResultHandler extends Handler {
	final Tab2Activity activity;

	public Tab2ResultHandler(Tab2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {

		if (message.arg1 == 0) {
			VersionedPageResponse response;
			// A body that cannot be parsed only stops loading and leaves the current data in
			// place.
			try {
				String data = message.getData().getString("XoaResponse");

				response = new VersionedPageResponse(new JSONObject(data));

			} catch (Exception e) {
				Tab2Activity.getWaterfall(activity).stopLoading();
				e.printStackTrace();
				return;
			}
			switch (message.arg2) {
			case 0:

				Tab2Activity.getWaterfall(activity).setData(
						response.items, response.version, response.hasMore);
				break;
			case 1:

				// A next page that arrives while the waterfall is refreshing is dropped instead of
				// being appended.
				if (!Tab2Activity.getWaterfall(
						activity).isRefreshing()) {
					Tab2Activity.getWaterfall(activity).appendData(
							response.items,
							response.version,
							response.hasMore);
				}
				break;
			}
		} else {
			// Unlike the share handler, the failure path here never reads the bundled error body.
			if (message.arg2 == 0) {
				Tab2Activity.getWaterfall(activity).setLoadError(true);
			}
			DebugLog.info("   waterfall refersh FAILED");

			Tab2Activity.getWaterfall(activity).stopLoading();
		}
	}
}
