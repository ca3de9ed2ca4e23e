/*
 * Applies search responses on SearchActivity's main thread. arg1 is 0 for success and anything
 * else for failure; arg2 is 0 for a first-page request and 1 for a load-more request. A successful
 * body is parsed into a VersionedPageResponse, and its nextStart becomes the stored page offset. A
 * first page replaces the waterfall data or shows the empty view, and a later page is appended.
 * Any failure ends the waterfall's loading state.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.SearchActivity;

import org.json.JSONObject;

public final class SearchResultHandler extends Handler {

    final SearchActivity activity;

    public
    SearchResultHandler(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        // The dialog is dismissed up front so that the early return on a parse error, which skips
        // the check at the end, still closes it.
        SearchActivity.getProgressDialog(activity).dismiss();
        if (message.arg1 == 0) {
            VersionedPageResponse pageResponse = null;
            try {
                String responseText = message.getData().getString("XoaResponse");
                Log.d("SearchActivity", "dataHandler response:  " + responseText);
                JSONObject json = new JSONObject(responseText);
                pageResponse = new VersionedPageResponse(json);
            } catch (final Exception exception) {
                // A parse failure stops loading and returns before setPage, so the stored page
                // offset stays unchanged.
                SearchActivity.getWaterfall(activity).stopLoading();
                exception.printStackTrace();
                return;
            }

            // The offset is set before the arg2 switch, so it advances even when a first page
            // turns out empty.
            SearchActivity.setPage(activity, pageResponse.nextStart);
            switch (message.arg2) {
                case 0:
                    // An empty first page shows the empty view and never calls setData.
                    if (ViewUtils.isEmpty(pageResponse.items)) {
                        SearchActivity.showEmptyView(activity);
                        break;
                    }
                    SearchActivity.getWaterfall(activity).setData(pageResponse.items, pageResponse.version, pageResponse.hasMore);
                    break;

                case 1:
                    // A load-more page is appended even when it is empty, with its version and
                    // hasMore passed along.
                    SearchActivity.getWaterfall(activity).appendData(pageResponse.items, pageResponse.version, pageResponse.hasMore);
                    break;
            }
        } else {
            final Bundle responseData = message.getData();
            // Only a first-page failure sets the error state; NETWORK_ANSWERED (the server answered)
            // turns it off, any other code turns it on.
            if (message.arg2 == 0) {
                if (responseData.getInt("Network") == HttpRequest.NETWORK_ANSWERED) {
                    SearchActivity.getWaterfall(activity).setLoadError(false);
                } else {
                    SearchActivity.getWaterfall(activity).setLoadError(true);
                }
            }
            // Loading is stopped for both first-page and load-more failures.
            SearchActivity.getWaterfall(activity).stopLoading();
        }

        if (SearchActivity.getProgressDialog(activity) != null && SearchActivity.getProgressDialog(activity).isShowing()) {
            SearchActivity.getProgressDialog(activity).dismiss();
        }
    }
}
