package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.widget.Waterfall;

import org.json.JSONObject;

/**
 * Applies a page of goods (PageCallback's message) to a screen's waterfall: arg1 0 success, 1
 * failure; arg2 0 the first page (replaces), 1 the next page (appended).
 */
abstract class PageHandler extends Handler {
	private final boolean dropNextPageWhileRefreshing;

	/** @param dropNextPageWhileRefreshing whether a next page arriving during a refresh is dropped, not appended to data being replaced */
	PageHandler(boolean dropNextPageWhileRefreshing) {
		this.dropNextPageWhileRefreshing = dropNextPageWhileRefreshing;
	}

	abstract Waterfall waterfall();

	@Override
	public final void handleMessage(Message message) {
		if (message.arg1 == 0) {
			VersionedPageResponse response;
			try {
				// A missing or malformed body ends in the catch: loading stops and the data is
				// left as it was.
				response = new VersionedPageResponse(new JSONObject(message.getData().getString("XoaResponse")));
			} catch (Exception e) {
				waterfall().stopLoading();
				e.printStackTrace();
				return;
			}
			// Any arg2 other than 0 counts as a next page.
			if (message.arg2 == 0) {
				waterfall().setData(response.items, response.version, response.hasMore);
			} else if (!dropNextPageWhileRefreshing || !waterfall().isRefreshing()) {
				waterfall().appendData(response.items, response.version, response.hasMore);
			}
		} else {
			// A failed first page shows the retry view; a failed next page only stops loading.
			if (message.arg2 == 0) {
				waterfall().setLoadError(true);
			}
			waterfall().stopLoading();
		}
	}
}
