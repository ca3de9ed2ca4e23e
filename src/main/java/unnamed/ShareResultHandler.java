/*
 * Applies the messages from the share page callbacks to the share activity's waterfall. On success
 * (arg1 0) the bundled body is parsed into a VersionedPageResponse, whose items, version and
 * has-more flag either replace the waterfall data for a first page or are appended for a next
 * page. On failure the bundled body is checked for an error code: the privacy code shows the
 * footer and empties the waterfall, while any other code hides the footer. A failed first page
 * also flags a load error, and loading is then stopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.meltavex.j.ui.ShareActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareResultHandler extends Handler {
	final ShareActivity activity;

	public ShareResultHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.arg1 == 0) {
			Log.e("aa", "TaskSuccess!!");
			VersionedPageResponse response;
			try {
				// The footer is hidden before parsing, so it stays hidden even when the body is
				// not valid JSON and only stopLoading runs.
				ShareActivity.getFooterView(activity).setVisibility(View.GONE);
				String data = message.getData().getString("XoaResponse");
				Log.d(ShareActivity.getLogTag(), "dataHandler get:  " + data);
				response = new VersionedPageResponse(new JSONObject(data));
			} catch (Exception e) {
				ShareActivity.getWaterfall(activity).stopLoading();
				e.printStackTrace();
				return;
			}
			// An arg2 other than 0 or 1 matches no case and leaves the waterfall unchanged.
			switch (message.arg2) {
			case 0:
				// An empty first page shows the empty view and turns off load-more; its items
				// still go to setData below and replace the old list.
				if (ViewUtils.isEmpty(response.items)) {
					ShareActivity.showEmptyView(activity);
					ShareActivity.getWaterfall(activity).setLoadMoreEnabled(false);
				} else {
					ShareActivity.getWaterfall(activity).setLoadMoreEnabled(true);
					ShareActivity.getEmptyView(activity).setVisibility(
							View.GONE);
				}
				ShareActivity.getWaterfall(activity).setData(response.items,
						response.version, response.hasMore);
				break;
			// A next page re-enables load-more and hides the empty view, even when it carried no
			// items.
			case 1:
				ShareActivity.getWaterfall(activity).appendData(response.items,
						response.version, response.hasMore);
				ShareActivity.getWaterfall(activity).setLoadMoreEnabled(true);
				ShareActivity.getEmptyView(activity).setVisibility(View.GONE);
				break;
			}

		} else {
			Log.e("aa", "not TASKSUCCESS!!!!!");
			String failedResponse = message.getData().getString(
					"ResponseMessage");
			try {
				JSONObject error = new JSONObject(failedResponse)
						.getJSONObject("error");
				String errorId = error.optString("code");
				@SuppressWarnings("unused")
				String errorMsg = error.optString("message");

				// Only this error code is matched, ignoring case; the waterfall is then emptied
				// with null data, version 0 and no more pages.
				if ("internal_error.PRIVACY_CAN_NOT_VIEW"
						.equalsIgnoreCase(errorId)) {
					ShareActivity.getFooterView(activity).setVisibility(
							View.VISIBLE);
					if (ShareActivity.getWaterfall(activity) != null) {
						ShareActivity.getWaterfall(activity).setLoadMoreEnabled(false);

						ShareActivity.getWaterfall(activity).setData(null, 0L,
								false);
					}
				} else {
					ShareActivity.getFooterView(activity).setVisibility(
							View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Only a failed first page sets the load error; a failed next page only stops loading.
			if (message.arg2 == 0) {
				ShareActivity.getWaterfall(activity).setLoadError(true);
			}
			ShareActivity.getWaterfall(activity).stopLoading();
		}
	}
}
